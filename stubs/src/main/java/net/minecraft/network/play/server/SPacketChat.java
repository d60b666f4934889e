// Stand-in for Minecraft 1.12.2's SPacketChat: a chat line sent to the client.
package net.minecraft.network.play.server;

import net.minecraft.util.text.ITextComponent;

public class SPacketChat {
    private final ITextComponent field_148919_a;

    public SPacketChat(ITextComponent component) { field_148919_a = component; }

    public ITextComponent func_148915_c() { return field_148919_a; }
}
