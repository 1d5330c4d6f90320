// Stand-in for Minecraft's ComponentSerialization: components on the wire.
package net.minecraft.network.chat;

import net.minecraft.network.*;
import net.minecraft.network.codec.StreamCodec;

public class ComponentSerialization {
    /**
     * Own layout of key or text, arguments and siblings, non-component arguments returning as
     * strings; Minecraft's writes styled components as NBT.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = StreamCodec.of(ComponentSerialization::write, ComponentSerialization::read);
    private static void write(FriendlyByteBuf b, Object o) {
        MutableComponent m = o instanceof MutableComponent c ? c : Component.literal(String.valueOf(o));
        b.writeBoolean(m.key != null).writeUtf(m.key == null ? m.text : m.key).writeVarInt(m.args.length);
        for (Object a : m.args) write(b.writeBoolean(a instanceof Component), a);
        b.writeVarInt(m.siblings.size());
        m.siblings.forEach(s -> write(b, s));
    }
    private static MutableComponent read(FriendlyByteBuf b) {
        boolean tr = b.readBoolean();
        String s = b.readUtf();
        Object[] a = new Object[b.readVarInt()];
        for (int i = 0; i < a.length; i++) a[i] = b.readBoolean() ? read(b) : read(b).text;
        MutableComponent m = tr ? Component.translatable(s, a) : Component.literal(s);
        for (int n = b.readVarInt(); n > 0; n--) m.append(read(b));
        return m;
    }
}
