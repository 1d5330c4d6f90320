// Stand-in for Minecraft's BuiltInRegistries: item, attribute, entity type registries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;

public class BuiltInRegistries {
    public static final DefaultedRegistry<Item> ITEM = new MappedRegistry<>(ResourceLocation.parse("air"));
    public static final Registry<Attribute> ATTRIBUTE = new MappedRegistry<>(null);
    /**
     * No default key, unlike the real registry, which defaults to pig.
     */
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = new MappedRegistry<>(null);
    static {
        Object[] registerAll = {Items.AIR, Attributes.MAX_HEALTH, EntityType.PLAYER};
    }
}
