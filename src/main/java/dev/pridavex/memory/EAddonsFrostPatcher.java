/*
 * Rewrites a compiled compatibility class so that its three frost methods forward to a bridge
 * class, unless the loader can already see a given class file. patchIfNeeded decides whether to
 * patch, and patch does the work with the ASM tree API. patch checks the class name, then finds
 * each method by exact name and descriptor and insists that it is public static. If every method
 * already calls its bridge counterpart, the input bytes come back untouched. Otherwise each body
 * is replaced and the class is serialized again.
 */
package dev.pridavex.memory;

import java.util.Iterator;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class EAddonsFrostPatcher {
    /**
     * Slash-separated internal name that the parsed class must carry, or patch throws.
     */
    public static final String TARGET = "net/mx/eaddons/compat/IceAndFireCompat";
    public static final String BRIDGE = "com/bean/beanutils/compat/eaddons/LegacyFrostBridge";
    /**
     * Shared parameter part of each descriptor; the return letter is appended per method.
     */
    private static final String PARAM = "(Lnet/minecraft/entity/EntityLivingBase;)";

    private EAddonsFrostPatcher() {
    }

    /**
     * When the resource lookup finds the class file, the bytes are returned as they are; otherwise
     * any exception thrown by patch reaches the caller.
     */
    public static byte[] patchIfNeeded(byte[] classBytes, ClassLoader loader) {
        if (loader.getResource("com/github/alexthe666/iceandfire/api/InFCapabilities.class") != null) {
            return classBytes;
        }
        return patch(classBytes);
    }

    public static byte[] patch(byte[] classBytes) {
        ClassNode node = new ClassNode();
        new ClassReader(classBytes).accept(node, 0);
        if (!TARGET.equals(node.name)) {
            throw new IllegalArgumentException("Unexpected compatibility class");
        }

        // Slot i holds the method found for names[i].
        MethodNode[] methods = new MethodNode[3];
        String[] names = { "renderFrost", "isFrozenByIaf", "clearFrost" };
        // Starts true and is ANDed once per method, so it stays true only if all three already
        // call the bridge.
        boolean alreadyPatched = true;

        for (int i = 0; i < names.length; ++i) {
            // Index 1 returns boolean; e.g. i=0 gives
            // "(Lnet/minecraft/entity/EntityLivingBase;)V".
            String desc = PARAM + (i == 1 ? "Z" : "V");
            for (MethodNode method : node.methods) {
                if (names[i].equals(method.name) && desc.equals(method.desc)) {
                    // The scan goes on after a match so that a second overload with the same
                    // descriptor is caught.
                    if (methods[i] != null) {
                        throw new IllegalStateException("Duplicate frost method: " + names[i]);
                    }
                    methods[i] = method;
                }
            }
            MethodNode found = methods[i];
            // Both flags are required; the new body loads slot 0 as the entity, which holds it
            // only in a static method.
            if (found == null || (found.access & (Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC)) != (Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC)) {
                throw new IllegalStateException("Unsupported Enigmatic Addons compatibility layout: " + names[i]);
            }

            boolean callsBridge = false;
            Iterator<AbstractInsnNode> iterator = found.instructions.iterator();
            while (iterator.hasNext()) {
                AbstractInsnNode insn = iterator.next();
                if (insn instanceof MethodInsnNode) {
                    MethodInsnNode call = (MethodInsnNode) insn;
                    // Only owner and name are compared, not the descriptor.
                    callsBridge = callsBridge
                            || (BRIDGE.equals(call.owner) && names[i].equals(call.name));
                }
            }
            alreadyPatched &= callsBridge;
        }

        // Returning the original array makes a second pass over patched bytes a no-op.
        if (alreadyPatched) {
            return classBytes;
        }

        // Replace each body with a call forwarding the entity argument to the bridge
        for (int i = 0; i < names.length; ++i) {
            boolean query = i == 1;
            MethodNode found = methods[i];
            // Try-catch ranges and local-variable entries point at labels of the old body, so they
            // are dropped along with it.
            found.instructions.clear();
            found.tryCatchBlocks.clear();
            if (found.localVariables != null) {
                found.localVariables.clear();
            }
            found.visibleLocalVariableAnnotations = null;
            found.invisibleLocalVariableAnnotations = null;
            found.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
            // The bridge takes Object, so the entity passes without a cast.
            found.instructions.add(new MethodInsnNode(Opcodes.INVOKESTATIC, BRIDGE, names[i],
                    "(Ljava/lang/Object;)" + (query ? "Z" : "V"), false));
            found.instructions.add(new InsnNode(query ? Opcodes.IRETURN : Opcodes.RETURN));
            // One local slot for the argument and one stack slot for the argument or result.
            found.maxLocals = 1;
            found.maxStack = 1;
        }

        // The new bodies have no branches, so only maxs are recomputed and no frames are needed.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}
