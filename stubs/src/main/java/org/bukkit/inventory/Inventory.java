// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// setItem stores a copy of the stack, getItem returns the stored stack itself.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Inventory {

    private final String name;
    private final ItemStack[] items;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        // Extra entries are dropped here; Bukkit throws IllegalArgumentException when contents
        // outnumber the slots.
        for (int i = 0; i < items.length; i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    public void clear() {
        Arrays.fill(items, null);
    }

    /** The filled slots, one "slot: item" text each (for the console). */
    public List<String> describe() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                out.add(i + ": " + items[i]);
            }
        }
        return out;
    }
}
