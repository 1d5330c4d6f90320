/*
 * Adjusts server-side combat, mob spawns and hunger by the tier saved for the world, and does
 * nothing while no tier is set. Damage from a scaled mob to a player is multiplied by mobDamage,
 * and damage from a player to a scaled mob by playerDamage. Each joining scaled mob gets one
 * modifier per attribute entry in the tier. Hunger is stretched by comparing each player's
 * exhaustion between ticks, using a per-player baseline map that is cleared on logout or when the
 * multiplier is 1.0.
 */
package com.example.introjourney.server;

import com.example.introjourney.Config;
import com.example.introjourney.WorldDifficultyData;
import com.example.introjourney.tier.TierDef;
import com.example.introjourney.tier.TierManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Scales mob damage on players and player damage on mobs, applies the tier's mob attribute
 * multipliers, and stretches hunger exhaustion by the active tier. All numbers come from the
 * {@link TierDef} chosen for this world.
 */
public class DifficultyEvents {

    /**
     * Exhaustion level recorded at the end of each player's previous tick, keyed by UUID. Only the
     * rise since this reading is scaled, so the extra amount added earlier is never scaled again;
     * a reading that fell replaces the old one unscaled.
     */
    private final Map<UUID, Float> lastExhaustion = new HashMap<>();

    /**
     * Returns null when there is no server or the world data has no tier set, so every handler
     * treats null as "no scaling".
     */
    private static TierDef active(MinecraftServer server) {
        if (server == null) return null;
        WorldDifficultyData data = WorldDifficultyData.get(server);
        return data.isSet() ? TierManager.INSTANCE.get(data.tierId()) : null;
    }

    /** Whether this mob is affected by tier scaling. */
    private static boolean scaled(Mob mob) {
        var key = BuiltInRegistries.ENTITY_TYPE
                .getKey(mob.getType());
        // Blacklist entries are matched against the full registry key string with its namespace,
        // e.g. "minecraft:zombie". The blacklist overrides both the Enemy check and the
        // passive-mobs setting.
        if (Config.MOB_BLACKLIST.get().contains(key.toString())) return false;
        return mob instanceof Enemy
                || Config.AFFECT_PASSIVE_MOBS.get();
    }

    @SubscribeEvent
    public void onIncomingDamage(LivingIncomingDamageEvent event) {
        LivingEntity target = event.getEntity();
        if (target.level().isClientSide) return;
        TierDef tier = active(target.level().getServer());
        if (tier == null) return;

        Entity attacker = event.getSource().getEntity();
        float amount = event.getAmount();

        // Only mob-to-player and player-to-mob hits are scaled; player-vs-player and mob-vs-mob
        // damage pass through unchanged. With mobDamage 1.5, a 4-point hit from a mob becomes 6.
        if (target instanceof Player && attacker instanceof Mob mob && scaled(mob)) {
            amount *= (float) tier.mobDamage();
        } else if (target instanceof Mob mob && scaled(mob) && attacker instanceof Player) {
            amount *= (float) tier.playerDamage();
        }
        event.setAmount(amount);
    }

    @SubscribeEvent
    public void onMobJoin(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!scaled(mob)) return;

        TierDef tier = active(event.getLevel().getServer());
        if (tier == null) return;

        for (var entry : tier.mobAttributes().entrySet()) {
            Holder<Attribute> attr =
                    BuiltInRegistries.ATTRIBUTE.getHolder(entry.getKey()).orElse(null);
            if (attr == null) continue;
            AttributeInstance instance = mob.getAttribute(attr);
            if (instance == null) continue;

            // The id is derived from the attribute key, e.g. "minecraft:max_health" becomes
            // "introjourney:tier_minecraft_max_health". This gives each attribute one stable
            // modifier per mob, so a mob joining again replaces it instead of stacking a second
            // one.
            ResourceLocation modifierId = ResourceLocation.fromNamespaceAndPath("introjourney",
                    "tier_" + entry.getKey().getNamespace() + "_" + entry.getKey().getPath());
            // Tier values are multipliers, and ADD_MULTIPLIED_BASE adds amount times base, so 1.5
            // becomes +0.5: base health 20 gains 10.
            double amount = entry.getValue() - 1.0;

            AttributeModifier existing = instance.getModifier(modifierId);
            // An equal modifier already present (within 1e-6) is left alone. A different value,
            // for example after the tier changed, is removed first so its id is free for the new
            // one.
            if (existing != null && Math.abs(existing.amount() - amount) < 1e-6) continue;
            if (existing != null) instance.removeModifier(modifierId);
            instance.addPermanentModifier(new AttributeModifier(modifierId, amount,
                    AttributeModifier.Operation.ADD_MULTIPLIED_BASE));

            // Max health raised after spawn needs a manual heal or the mob appears wounded.
            if (attr.value() == Attributes.MAX_HEALTH.value()) {
                // This also runs when an existing modifier was replaced, so a mob reloaded under a
                // new value is healed to full as well.
                mob.setHealth(mob.getMaxHealth());
            }
        }
    }

    @SubscribeEvent
    public void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        TierDef tier = active(player.getServer());
        // Dropping the baseline here means that once scaling applies again, the gap from the old
        // reading is not scaled.
        if (tier == null || tier.hunger() == 1.0) {
            lastExhaustion.remove(player.getUUID());
            return;
        }
        FoodData food = player.getFoodData();
        float current = food.getExhaustionLevel();
        Float last = lastExhaustion.get(player.getUUID());
        if (last != null && current > last) {
            // Example: with hunger 1.5, last 1.0 and current 1.4, extra = 0.4 × 0.5 = 0.2, so the
            // level becomes 1.6. A multiplier below 1 gives a negative extra, which Math.max keeps
            // from going under zero.
            float extra = (float) ((current - last) * (tier.hunger() - 1.0));
            food.setExhaustion(Math.max(0, current + extra));
            // Reads back the level FoodData actually kept, so the stored baseline matches the real
            // value.
            current = food.getExhaustionLevel();
        }
        lastExhaustion.put(player.getUUID(), current);
    }

    @SubscribeEvent
    public void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops the baseline so the map keeps no entry for players who have left.
        lastExhaustion.remove(event.getEntity().getUUID());
    }
}
