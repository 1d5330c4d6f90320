// Stand-in for Minecraft's FriendlyByteBuf: varints and UTF-8 over a netty ByteBuf.
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;
import io.netty.buffer.ByteBuf;

public class FriendlyByteBuf {
    private final ByteBuf buf;
    public FriendlyByteBuf(ByteBuf buf) { this.buf = buf; }
    public FriendlyByteBuf writeBoolean(boolean v) { buf.writeBoolean(v); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public FriendlyByteBuf writeVarInt(int v) {
        for (; (v & -128) != 0; v >>>= 7) buf.writeByte(v & 127 | 128);
        buf.writeByte(v);
        return this;
    }
    public int readVarInt() {
        int v = 0, i = 0;
        // This loop has no length cap, unlike Minecraft's readVarInt, which throws once a VarInt
        // runs past five bytes.
        for (byte b = -1; b < 0; i += 7) v |= ((b = buf.readByte()) & 127) << i;
        return v;
    }
    public FriendlyByteBuf writeUtf(String s) { return writeUtf(s, 32767); }
    public FriendlyByteBuf writeUtf(String s, int max) {
        byte[] d = s.getBytes(UTF_8);
        if (s.length() > max) throw new IllegalArgumentException("String longer than " + max);
        writeVarInt(d.length).buf.writeBytes(d);
        return this;
    }
    public String readUtf() { return readUtf(32767); }
    public String readUtf(int max) {
        int n = readVarInt();
        // Too long a string throws IllegalArgumentException here; Minecraft throws
        // DecoderException.
        String s = n < 0 || n > max * 3 ? null : buf.readCharSequence(n, UTF_8).toString();
        if (s == null || s.length() > max) throw new IllegalArgumentException("String longer than " + max);
        return s;
    }
}
