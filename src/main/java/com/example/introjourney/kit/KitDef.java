/*
 * Immutable description of one starting kit: which tiers may take it, which mod it depends on, the
 * items it hands out and the commands it runs. KitManager builds these from JSON. Callers check
 * allowedFor and modPresent before offering a kit, use summary for display text and call grant to
 * apply it to a player. The stacks held here are templates, so grant copies each one before giving
 * it away.
 */
package com.example.introjourney.kit;

import com.example.introjourney.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

public record KitDef(
        String id,
        String name,
        String description,
        String icon,
        int order,
        Set<String> tiers,
        String requiresMod,
        List<KitItem> items,
        List<String> commands,
        List<String> extraLines
) {
    /**
     * A null slot sends the stack to the inventory, or drops it at the player if the inventory is
     * full.
     */
    public record KitItem(ItemStack stack, EquipmentSlot slot) {
    }

    public boolean allowedFor(String tierId) {
        // An empty tier set means no restriction. For example, tiers {} accepts any tierId, while
        // {"a:easy"} accepts only "a:easy".
        return tiers.isEmpty() || tiers.contains(tierId);
    }

    public boolean modPresent() {
        // A null or empty requires_mod counts as no dependency. ModList is only queried when a mod
        // id is actually given.
        return requiresMod == null || requiresMod.isEmpty() || ModList.get().isLoaded(requiresMod);
    }

    /**
     * One line per item (with a count prefix when above one), followed by the translated extra lines.
     */
    public List<Component> summary() {
        List<Component> out = new ArrayList<>();
        for (KitItem ki : items) {
            ItemStack s = ki.stack();
            // A stack of 3 renders as "3× " followed by the item's name. A single item shows a
            // copy of its hover name with no prefix.
            out.add(s.getCount() > 1
                    ? Component.literal(s.getCount() + "× ").append(s.getHoverName())
                    : s.getHoverName().copy());
        }
        for (String line : extraLines) {
            out.add(Component.translatable(line));
        }
        return out;
    }

    /**
     * Grant items into their equipment slot (if empty) else inventory, dropping what doesn't fit, then run commands
     * through the server command system.
     */
    public void grant(ServerPlayer p) {
        for (KitItem ki : items) {
            // Copying keeps the template stack in this definition unchanged, because Inventory.add
            // can shrink the stack it receives, and the same template is reused for later grants.
            ItemStack s = ki.stack().copy();
            // An equipment slot is filled only when it is empty. An occupied slot falls through to
            // the inventory, and whatever Inventory.add cannot fit is dropped at the player.
            if (ki.slot() != null && p.getItemBySlot(ki.slot()).isEmpty()) {
                p.setItemSlot(ki.slot(), s);
            } else if (!p.getInventory().add(s)) {
                p.drop(s, false);
            }
        }
        // Commands run only when the config allows them and the player has a server. They run in
        // list order as the player, at permission level 2, with output suppressed.
        if (Config.ALLOW_KIT_COMMANDS.get() && !commands.isEmpty() && p.getServer() != null) {
            CommandSourceStack src = p.createCommandSourceStack().withPermission(2).withSuppressedOutput();
            for (String cmd : commands) {
                p.getServer().getCommands().performPrefixedCommand(src, cmd);
            }
        }
    }
}
