// Stand-in for Minecraft 1.12.2's GuiCreateWorld: the Create World screen and its selected world type.
package net.minecraft.client.gui;

public class GuiCreateWorld extends GuiScreen {
    private int field_146331_K;

    public GuiCreateWorld(GuiScreen parent) {
    }
}
