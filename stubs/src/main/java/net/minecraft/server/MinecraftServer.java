// Stand-in for Minecraft 1.12.2's MinecraftServer: single player (integrated) or dedicated.
package net.minecraft.server;

public class MinecraftServer {
    private final boolean singlePlayer;

    public MinecraftServer(boolean singlePlayer) { this.singlePlayer = singlePlayer; }

    public boolean func_71264_H() { return singlePlayer; }
}
