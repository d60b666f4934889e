// Stand-in for Minecraft 1.12.2's NetHandlerPlayClient: a chat packet's text goes to the chat.
package net.minecraft.client.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.play.server.SPacketChat;

public class NetHandlerPlayClient {
    public final List<String> chat = new ArrayList<>();

    public void func_147251_a(SPacketChat packet) { chat.add(packet.func_148915_c().func_150260_c()); }
}
