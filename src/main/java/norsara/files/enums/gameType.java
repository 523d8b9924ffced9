/*
 * Defines three game kinds: NORMAL, RANKED and CUSTOM.
 */
package norsara.files.enums;

public enum gameType {
    NORMAL,
    RANKED,
    CUSTOM
}
