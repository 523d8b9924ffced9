// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
package org.bukkit.inventory.meta;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {

    /** Set by reflection, as on a real server, for a textured head. */
    private GameProfile profile;
    private String owner;

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
