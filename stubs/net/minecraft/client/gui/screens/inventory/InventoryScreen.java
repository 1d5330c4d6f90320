// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.InventoryScreen: records the entity preview and its equipment.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;

public class InventoryScreen {
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics g, int x1, int y1, int x2, int y2, int scale,
            float yOffset, float mouseX, float mouseY, LivingEntity entity) {
        // Records a text line instead of drawing the entity model, as Minecraft does.
        StringBuilder s = new StringBuilder("entity " + BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType())
                + " @" + (x1 + x2) / 2 + "," + y2 + " scale " + scale);
        for (EquipmentSlot slot : EquipmentSlot.values())
            if (!entity.getItemBySlot(slot).isEmpty()) s.append(' ').append(slot.getName()).append('=').append(entity.getItemBySlot(slot));
        if (NeoForge.EVENT_BUS.post(new RenderNameTagEvent(entity)).getCanRender() != TriState.FALSE)
            s.append(" nametag ").append(entity instanceof Player p ? p.getGameProfile().getName() : "");
        g.drawn.add(s.toString());
    }
}
