// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
package org.bukkit.block;

public class BlockState {

    protected final Block block;

    BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /**
     * Writes nothing and always returns true; Bukkit writes the state's type back.
     */
    public boolean update(boolean force) {
        return true;
    }
}
