// Stand-in for Minecraft's Inventory: 36 item slots.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public ItemStack getItem(int slot) { return items.get(slot); }
    /** Merges into equal stacks, then fills empty slots; what is placed leaves {@code stack}; true when all of it was placed. */
    public boolean add(ItemStack stack) {
        for (ItemStack t : items)
            if (!t.isEmpty() && ItemStack.isSameItemSameComponents(t, stack)) {
                int n = Math.min(stack.getCount(), t.getMaxStackSize() - t.getCount());
                if (n > 0) { t.grow(n); stack.shrink(n); }
            }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++)
            if (items.get(i).isEmpty()) {
                ItemStack c = stack.copy();
                c.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
                items.set(i, c);
                stack.shrink(c.getCount());
            }
        // An empty stack gives true here, unlike the game's add, which returns false.
        return stack.isEmpty();
    }
}
