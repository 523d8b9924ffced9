// Stand-in (stubs/) for the Bukkit 1.12.2 API: only what the plugin calls, not the real server.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    private final Inventory armor = new Inventory(4, "armor");
    private int heldSlot;

    public PlayerInventory() {
        super(36, "container.inventory");
    }

    public ItemStack[] getArmorContents() {
        return armor.getContents();
    }

    public void setArmorContents(ItemStack[] items) {
        armor.setContents(items);
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    /**
     * No 0 to 8 check here; Bukkit throws for any other slot.
     */
    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    @Override
    public void clear() {
        super.clear();
        armor.clear();
    }
}
