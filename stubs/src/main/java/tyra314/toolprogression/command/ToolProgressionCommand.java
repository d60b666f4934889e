// Stand-in for Tool Progression's command: allowed in single player only, else it warns the sender.
package tyra314.toolprogression.command;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class ToolProgressionCommand {
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        if (server.func_71264_H()) return true;
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + "I'm sorry, but this command can only be used in single player mode."));
        return false;
    }
}
