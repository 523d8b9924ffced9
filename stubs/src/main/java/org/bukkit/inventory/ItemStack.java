// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
// getItemMeta returns a copy; isSimilar compares type, damage and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    /** AIR has no meta, as on a server. */
    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        if (meta != null) {
            return meta.clone();
        }
        // Only SKULL_ITEM gets a subtype here; Bukkit gives other materials their own meta types
        // too.
        return type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        // Always true here; Bukkit returns false for meta that does not fit the material.
        return true;
    }

    public boolean isSimilar(ItemStack stack) {
        return stack != null && type == stack.type && damage == stack.damage && Objects.equals(getItemMeta(), stack.getItemMeta());
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, damage);
        copy.setItemMeta(meta);
        return copy;
    }

    @Override
    public String toString() {
        ItemMeta m = type == Material.AIR ? new ItemMeta() : getItemMeta();
        return type + (amount == 1 ? "" : " x" + amount) + (m.getDisplayName() == null ? "" : " \"" + m.getDisplayName() + "\"")
                + (m.getLore() == null ? "" : " " + m.getLore());
    }
}
