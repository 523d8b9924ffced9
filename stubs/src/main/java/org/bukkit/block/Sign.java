// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// A snapshot of a sign's lines: setLine changes the snapshot, update writes it to the block.
package org.bukkit.block;

import java.util.Arrays;

import org.bukkit.Bukkit;

public class Sign extends BlockState {

    private final String[] lines;

    Sign(Block block, String[] lines) {
        super(block);
        this.lines = lines;
    }

    public String getLine(int index) {
        return lines[index];
    }

    public void setLine(int index, String line) {
        lines[index] = line == null ? "" : line;
    }

    public String[] getLines() {
        return lines;
    }

    @Override
    public boolean update(boolean force) {
        // Fails even when forced; Bukkit's forced update makes the block a sign again.
        if (block.lines == null) {
            return false;
        }
        if (!Arrays.equals(block.lines, lines)) {
            Bukkit.getServer().print("(sign " + block + ") " + String.join("|", lines));
        }
        block.lines = lines.clone();
        return true;
    }
}
