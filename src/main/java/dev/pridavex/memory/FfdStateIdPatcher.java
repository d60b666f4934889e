/*
 * Applies two bytecode rewrites, each to a single method, and returns new class bytes. patchFfd
 * finds initializeUniversalStateMappings and turns the one expression `a | (b << 12)` on two int
 * locals into a call to the codec's encode(a, b). patchReid finds reid$getJEIDStateId and, just
 * before its one Integer.valueOf(int), inserts a call that maps the int through
 * encodeUniversalStateId together with local slot 0. Each method returns its input unchanged if
 * the target method already calls the inserted owner. Each throws if the method is missing or if
 * the pattern matches other than exactly once. read and write share the ASM parse and serialize
 * steps.
 */
package dev.pridavex.memory;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class FfdStateIdPatcher implements Opcodes {
    /**
     * Owner of the call that patchReid inserts; any existing call to it counts as already patched.
     */
    private static final String API = "xy177/farmersfuturedelight/api/WaterloggedBlockApi";
    /**
     * Owner of the call that patchFfd inserts; it plays the same marker role.
     */
    private static final String CODEC = "dev/pridavex/memory/FfdStateIdCodec";

    private FfdStateIdPatcher() {
    }

    public static byte[] patchFfd(byte[] original) {
        ClassNode node = read(original);
        for (MethodNode method : node.methods) {
            if (!method.name.equals("initializeUniversalStateMappings")
                    || !method.desc.equals("()V")) continue;
            for (AbstractInsnNode instruction : method.instructions.toArray()) {
                if (instruction instanceof MethodInsnNode
                        && ((MethodInsnNode) instruction).owner.equals(CODEC)) {
                    return original;
                }
            }

            int patches = 0;
            // Iterating a snapshot array keeps the list edits below from disturbing the walk.
            for (AbstractInsnNode start : method.instructions.toArray()) {
                // next skips labels, line numbers and frames, so debug entries between the
                // instructions do not break the match.
                AbstractInsnNode meta = next(start);
                AbstractInsnNode shift = next(meta);
                AbstractInsnNode shl = next(shift);
                AbstractInsnNode or = next(shl);
                // Matches `a | (b << 12)`, e.g. a=5, b=3 gives 5 | 12288 = 12293.
                if (start.getOpcode() == ILOAD && meta != null && meta.getOpcode() == ILOAD
                        && shift instanceof IntInsnNode && shift.getOpcode() == BIPUSH
                        && ((IntInsnNode) shift).operand == 12
                        && shl != null && shl.getOpcode() == ISHL
                        && or != null && or.getOpcode() == IOR) {
                    // Once the shift and ISHL are gone, ILOAD a and ILOAD b become encode's two
                    // arguments in the same order, and its int result sits where the OR result
                    // did.
                    method.instructions.set(or, new MethodInsnNode(INVOKESTATIC, CODEC,
                            "encode", "(II)I", false));
                    method.instructions.remove(shift);
                    method.instructions.remove(shl);
                    ++patches;
                }
            }
            // Zero or several matches throw rather than patch an unknown shape.
            if (patches != 1) throw new IllegalStateException("Expected one FFD legacy alias expression, found " + patches);
            return write(node);
        }
        throw new IllegalStateException("FFD alias initialization method not found");
    }

    public static byte[] patchReid(byte[] original) {
        ClassNode node = read(original);
        for (MethodNode method : node.methods) {
            // Matched by name alone, with any descriptor; the first method with this name decides
            // the result.
            if (!method.name.equals("reid$getJEIDStateId")) continue;
            for (AbstractInsnNode instruction : method.instructions.toArray()) {
                if (instruction instanceof MethodInsnNode
                        && ((MethodInsnNode) instruction).owner.equals(API)) {
                    return original;
                }
            }

            int patches = 0;
            for (AbstractInsnNode instruction : method.instructions.toArray()) {
                if (!(instruction instanceof MethodInsnNode)) continue;
                MethodInsnNode call = (MethodInsnNode) instruction;
                if (call.getOpcode() == INVOKESTATIC && call.owner.equals("java/lang/Integer")
                        && call.name.equals("valueOf") && call.desc.equals("(I)Ljava/lang/Integer;")) {
                    // The int about to be boxed stays on the stack as the first argument, slot 0
                    // is passed as the IBlockState, and the returned int is boxed instead.
                    InsnList alias = new InsnList();
                    alias.add(new VarInsnNode(ALOAD, 0));
                    alias.add(new MethodInsnNode(INVOKESTATIC, API, "encodeUniversalStateId",
                            "(ILnet/minecraft/block/state/IBlockState;)I", false));
                    method.instructions.insertBefore(call, alias);
                    ++patches;
                }
            }
            if (patches != 1) throw new IllegalStateException("Expected one REID boxed event ID, found " + patches);
            return write(node);
        }
        throw new IllegalStateException("REID event-ID return handler not found");
    }

    /**
     * Returns the next real instruction, since pseudo nodes have negative opcodes; a null input
     * gives null, so the chained lookups end quietly at the list's end.
     */
    private static AbstractInsnNode next(AbstractInsnNode node) {
        if (node == null) return null;
        node = node.getNext();
        while (node != null && node.getOpcode() < 0) node = node.getNext();
        return node;
    }

    private static ClassNode read(byte[] original) {
        // ASM9 sets the API level the tree visitor accepts.
        ClassNode node = new ClassNode(ASM9);
        new ClassReader(original).accept(node, 0);
        return node;
    }

    private static byte[] write(ClassNode node) {
        // Max stack and locals are recomputed; stack map frames are kept as they were read.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        node.accept(writer);
        return writer.toByteArray();
    }
}
