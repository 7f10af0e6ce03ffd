// Stand-in for Minecraft's packet buffer over Netty: ints, and strings as a VarInt length then UTF-8.
package net.minecraft;

import static java.nio.charset.StandardCharsets.UTF_8;

import io.netty.buffer.ByteBuf;

/**
 * Strings have no length limit here, unlike Minecraft, which throws when a string exceeds its
 * maximum length.
 */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public int readInt() {
        return buf.readInt();
    }

    public void writeInt(int value) {
        buf.writeInt(value);
    }

    public void method_10814(String text) {
        byte[] bytes = text.getBytes(UTF_8);
        int length = bytes.length;
        for (; length > 0x7F; length >>>= 7) buf.writeByte(length & 0x7F | 0x80);
        buf.writeByte(length);
        buf.writeBytes(bytes);
    }

    public String method_19772() {
        int length = 0;
        for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
            b = buf.readByte();
            length |= (b & 0x7F) << shift;
        }
        return buf.readCharSequence(length, UTF_8).toString();
    }
}
