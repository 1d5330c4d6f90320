package com.example.introjourney.client;

import com.example.introjourney.network.ModNetwork;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/** A mouse-tracking mannequin of the local player wearing the previewed kit. */
public final class PlayerPreview {

    /** The most recently used preview entity, or null once that preview is disposed. */
    public static RemotePlayer current;

    private RemotePlayer entity;

    /** Creates the mannequin the first time it is actually needed (i.e. on a choice screen). */
    private boolean ensure() {
        Minecraft mc = Minecraft.getInstance();
        // No mannequin is created without a level and a local player; setKit and render then do
        // nothing.
        if (entity == null && mc.level != null && mc.player != null) {
            entity = new RemotePlayer(mc.level, mc.player.getGameProfile());
            // Mirror the local player's synced data (skin parts etc.) so it renders like them.
            List<SynchedEntityData.DataValue<?>> values = mc.player.getEntityData().getNonDefaultValues();
            if (values != null) entity.getEntityData().assignValues(values);
            entity.setPos(mc.player.position());
        }
        // Updated on every call, so current always follows the last preview used.
        current = entity;
        return entity != null;
    }

    /** Replaces the preview kit with the given items. */
    public void setKit(List<ModNetwork.PreviewItem> items) {
        if (!ensure()) return;
        // Every slot is cleared first so items from the previous kit don't linger.
        for (EquipmentSlot slot : EquipmentSlot.values()) entity.setItemSlot(slot, ItemStack.EMPTY);
        for (ModNetwork.PreviewItem pi : items) {
            // Copied before setCount so the stack held by the preview item is left unchanged.
            ItemStack stack = pi.stack().copy();
            stack.setCount(1);
            EquipmentSlot slot = null;
            if (!pi.slot().isEmpty()) {
                // An unknown slot name falls back to the slot derived from the item.
                try { slot = EquipmentSlot.byName(pi.slot()); } catch (IllegalArgumentException ignored) {}
            }
            if (slot == null) {
                slot = entity.getEquipmentSlotForItem(stack);
                // Stackable, non-damageable items are skipped instead of being put in the main
                // hand.
                if (slot == EquipmentSlot.MAINHAND && !stack.isDamageableItem() && stack.getMaxStackSize() != 1)
                    continue; // don't dump stacks into the hand
            }
            // If two items share a slot, the first one listed wins.
            if (entity.getItemBySlot(slot).isEmpty()) entity.setItemSlot(slot, stack);
        }
    }

    public void render(GuiGraphics g, int x, int feetY, int scale, int mouseX, int mouseY) {
        if (!ensure()) return;
        float yOffset = 0.0625f;
        // Centre is derived from the feet. Example: scale 100 puts it 96 px above feetY in a box
        // of ±110 by ±125.
        int centerY = feetY - Math.round((0.9f + yOffset) * scale);
        int halfW = Math.round(scale * 1.1f);
        int halfH = Math.round(scale * 1.25f);
        InventoryScreen.renderEntityInInventoryFollowsMouse(g, x - halfW, centerY - halfH,
                x + halfW, centerY + halfH, scale, yOffset, mouseX, mouseY, entity);
    }

    public void dispose() {
        // The static is cleared only if this preview still owns it.
        if (current == entity) current = null;
        entity = null;
    }
}
