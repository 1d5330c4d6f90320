// Stand-in for Minecraft's EntityType: registered entity kinds with eye height and attribute defaults.
package net.minecraft.world.entity;

import static net.minecraft.world.entity.ai.attributes.Attributes.*;

import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    /**
     * Only four types are registered, and attribute defaults sit on the type itself, whereas
     * Minecraft keeps them in DefaultAttributes.
     */
    public static final EntityType<Player> PLAYER = register("player", 1.62f, () -> Map.of(MAX_HEALTH, 20.0, ATTACK_DAMAGE, 1.0, MOVEMENT_SPEED, 0.1));
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", 1.7775f, () -> Map.of(MAX_HEALTH, 20.0));
    public static final EntityType<Zombie> ZOMBIE = register("zombie", 1.74f,
            () -> Map.of(MAX_HEALTH, 20.0, ATTACK_DAMAGE, 3.0, MOVEMENT_SPEED, 0.23, FOLLOW_RANGE, 35.0, ARMOR, 2.0));
    public static final EntityType<Cow> COW = register("cow", 1.3f, () -> Map.of(MAX_HEALTH, 10.0, MOVEMENT_SPEED, 0.2));
    private final float eyeHeight;
    // read when an entity is made, as Attributes may still be initialising when EntityType is
    final Supplier<Map<Holder<Attribute>, Double>> attributes;
    private EntityType(float eyeHeight, Supplier<Map<Holder<Attribute>, Double>> attributes) { this.eyeHeight = eyeHeight; this.attributes = attributes; }
    private static <T extends Entity> EntityType<T> register(String id, float eyeHeight, Supplier<Map<Holder<Attribute>, Double>> attributes) {
        EntityType<T> t = new EntityType<>(eyeHeight, attributes);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), t);
        return t;
    }
    public float eyeHeight() { return eyeHeight; }
}
