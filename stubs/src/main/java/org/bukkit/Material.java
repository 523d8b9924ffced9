// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
package org.bukkit;

public enum Material {
    AIR, ARROW, BARRIER, EMERALD, PAPER, REDSTONE_BLOCK, SIGN_POST, SKULL_ITEM, WALL_SIGN
}
