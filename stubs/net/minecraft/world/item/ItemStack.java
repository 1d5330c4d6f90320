// Stand-in for Minecraft's ItemStack: item, count and custom data.
package net.minecraft.world.item;

import static net.minecraft.core.component.DataComponents.CUSTOM_DATA;
import static net.minecraft.core.registries.BuiltInRegistries.ITEM;

import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    /**
     * The stack is sent as text of count, id and custom data, while Minecraft sends a VarInt
     * count, item id and component patch; an empty stack decodes as a new zero-count stack, not
     * EMPTY.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((b, s) -> b.writeUtf(s.toString()), b -> parse(b.readUtf().split(" ", 3)));
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? Items.AIR : item.asItem(); this.count = count; }
    private static ItemStack parse(String[] p) {
        ItemStack s = new ItemStack(ITEM.get(net.minecraft.resources.ResourceLocation.parse(p[1])), Integer.parseInt(p[0]));
        try { if (p.length > 2) s.set(CUSTOM_DATA, CustomData.of(net.minecraft.nbt.TagParser.parseTag(p[2]))); } catch (Exception e) { throw new IllegalArgumentException(e); }
        return s;
    }
    public Item getItem() { return item; }
    public boolean is(Item i) { return item == i; }
    public int getCount() { return count; }
    public void setCount(int c) { count = this == EMPTY ? 0 : c; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { setCount(count - n); }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public boolean isDamageableItem() { return item.canBeDepleted(); }
    public int getMaxStackSize() { return item.getMaxStackSize(); }
    public Component getHoverName() { return Component.translatable(item.getDescriptionId()); }
    public ItemStack copy() { ItemStack s = new ItemStack(item, count); s.components.putAll(components); return isEmpty() ? EMPTY : s; }
    public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
    public <T> T set(DataComponentType<? super T> type, T value) { return (T) (value == null ? components.remove(type) : components.put(type, value)); }
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item && a.components.equals(b.components); }
    public String toString() { return count + " " + ITEM.getKey(item) + (components.isEmpty() ? "" : " " + get(CUSTOM_DATA)); }
}
