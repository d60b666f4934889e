package com.bean.beanutils.compat.toolprogression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.command.ICommandSender;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.junit.Test;
import org.junit.runner.RunWith;

import tyra314.toolprogression.command.ToolProgressionCommand;

@RunWith(HostRunner.class)
public class ToolProgressionTest {
    private static final String WARNING = "I'm sorry, but this command can only be used in single player mode.";

    @Test
    public void permissionIsCheckedSilently() {
        List<Object> sent = new ArrayList<>();
        ICommandSender sender = sent::add;
        assertTrue(new ToolProgressionCommand().func_184882_a(new MinecraftServer(true), sender));
        assertFalse(new ToolProgressionCommand().func_184882_a(new MinecraftServer(false), sender));
        assertTrue(sent.isEmpty());
    }

    @Test
    public void singlePlayerWarningNeverReachesTheChat() {
        NetHandlerPlayClient client = new NetHandlerPlayClient();
        for (String line : new String[] {WARNING, TextFormatting.RED + WARNING + TextFormatting.RESET, WARNING + "!", "hello"}) {
            client.func_147251_a(new SPacketChat(new TextComponentString(line)));
        }
        assertEquals("[" + WARNING + "!, hello]", client.chat.toString());
    }
}
