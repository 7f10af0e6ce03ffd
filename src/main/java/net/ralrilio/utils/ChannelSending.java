/*
 * Sends one string message to the server on the Main.identifier channel, written into a new buffer
 * from PacketByteBufs.
 */
package net.ralrilio.utils;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2540;
import net.ralrilio.Main;

public class ChannelSending {
    public static void sendToServer(String msg) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(msg);
        ClientPlayNetworking.send(Main.identifier, buf);
    }
}
