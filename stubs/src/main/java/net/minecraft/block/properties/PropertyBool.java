// Stand-in for Minecraft 1.12.2's PropertyBool.
package net.minecraft.block.properties;

public class PropertyBool implements IProperty<Boolean> {
    private final String name;

    protected PropertyBool(String name) { this.name = name; }

    public static PropertyBool func_177716_a(String name) { return new PropertyBool(name); }

    @Override public String func_177701_a() { return name; }
}
