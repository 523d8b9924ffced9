// Stand-in (stubs/) for Mojang's authlib: only what the plugin calls.
package com.mojang.authlib.properties;

import java.util.HashMap;

/**
 * Keeps one property per name, unlike authlib's multimap.
 */
public class PropertyMap extends HashMap<String, Property> {
}
