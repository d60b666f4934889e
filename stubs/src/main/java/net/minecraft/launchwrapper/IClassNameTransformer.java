// Stand-in for LaunchWrapper's IClassNameTransformer: maps class names between runtime and deobfuscated forms.
package net.minecraft.launchwrapper;

public interface IClassNameTransformer {
    String unmapClassName(String name);

    String remapClassName(String name);
}
