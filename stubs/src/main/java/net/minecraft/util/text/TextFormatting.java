// Stand-in for Minecraft 1.12.2's TextFormatting: strips section-sign formatting codes.
package net.minecraft.util.text;

public enum TextFormatting {
    RED('c'), RESET('r');

    private final char code;

    TextFormatting(char code) { this.code = code; }

    public static String func_110646_a(String text) {
        return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }

    @Override public String toString() { return "\u00a7" + code; }
}
