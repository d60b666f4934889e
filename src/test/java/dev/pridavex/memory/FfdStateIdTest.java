/*
 * Tests how the waterlogged state of a block registered at id 4096 is encoded, both by the FFD API
 * and by Block.func_176210_f, against FfdStateIdCodec. It then checks that ResourcePathTransformer
 * leaves already-patched class bytes untouched. Finally it checks that FfdStateIdPatcher rejects a
 * class whose initializeUniversalStateMappings lacks the expression it expects. The registered
 * block is removed in a finally block so id 4096 is free afterwards.
 */
package dev.pridavex.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.bean.beanutils.HostRunner;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import xy177.farmersfuturedelight.api.WaterloggedBlockApi;

@RunWith(HostRunner.class)
public class FfdStateIdTest {
    @Test
    public void wetStateOfHighBlockIdTakesCodecIdInFfdAndReid() {
        Block plant = new Block() {
            { func_180632_j(func_176223_P().func_177226_a(WaterloggedBlockApi.WATERLOGGED, false)); }

            // Every state of this block reports meta 2, so the expected ids depend only on how the
            // wet flag is added.
            @Override public int func_176201_c(IBlockState state) { return 2; }
        };
        ForgeRegistries.BLOCKS.register(4096, plant.setRegistryName("test", "plant"));
        try {
            // Run after registration so the mappings include the new block.
            WaterloggedBlockApi.initializeUniversalStateMappings();
            IBlockState wet = plant.func_176223_P().func_177226_a(WaterloggedBlockApi.WATERLOGGED, true);
            // Both the FFD API and the vanilla state-id call must give the codec's value for id
            // 4096 and 10.
            assertEquals(FfdStateIdCodec.encode(4096, 10), WaterloggedBlockApi.encodeUniversalStateId(0, wet));
            assertEquals(FfdStateIdCodec.encode(4096, 10), Block.func_176210_f(wet));
        } finally {
            ForgeRegistries.BLOCKS.remove(new ResourceLocation("test", "plant"));
        }
    }

    @Test
    public void patchedClassesComeBackUnchangedAndAnUnknownLayoutFails() throws Exception {
        ResourcePathTransformer transformer = new ResourcePathTransformer();
        for (String name : new String[] {"xy177.farmersfuturedelight.api.WaterloggedBlockApi", "org.dimdev.jeid.mixin.core.MixinBlock"}) {
            byte[] patched = transformer.transform(name, name, Launch.classLoader.getClassBytes(name));
            // assertSame demands the very same array back, so a second pass over patched bytes
            // must not patch or copy them again.
            assertSame(patched, transformer.transform(name, name, patched));
        }
        // Builds class Api with an empty static initializeUniversalStateMappings; COMPUTE_MAXS
        // recomputes the stack and locals, so visitMaxs(0, 0) is only a placeholder.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        writer.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "Api", null, "java/lang/Object", null);
        MethodVisitor method = writer.visitMethod(Opcodes.ACC_STATIC, "initializeUniversalStateMappings", "()V", null, null);
        method.visitCode();
        method.visitInsn(Opcodes.RETURN);
        method.visitMaxs(0, 0);
        try {
            FfdStateIdPatcher.patchFfd(writer.toByteArray());
            fail();
        } catch (IllegalStateException expected) {
            // The patcher reports that it found zero of the one expression it requires.
            assertEquals("Expected one FFD legacy alias expression, found 0", expected.getMessage());
        }
    }
}
