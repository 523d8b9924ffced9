// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    /** The four lines while this block is a sign, else null. */
    String[] lines;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        boolean sign = type == Material.SIGN_POST || type == Material.WALL_SIGN;
        lines = sign ? (lines == null ? new String[] {"", "", "", ""} : lines) : null;
    }

    public BlockState getState() {
        return lines == null ? new BlockState(this) : new Sign(this, lines.clone());
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
