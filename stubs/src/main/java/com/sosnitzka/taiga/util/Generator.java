// Stand-in for TAIGA's Generator: meteors and ore veins placed in the chunk populating (x, z: its block origin).
package com.sosnitzka.taiga.util;

import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Generator {
    public static void generateMeteor(IBlockState core, IBlockState hull, Random random, int x, int z, World world, int y) {
        BlockPos center = new BlockPos(x + random.nextInt(16), y, z + random.nextInt(16));
        world.func_175656_a(center, core);
        world.func_175656_a(center.func_177982_a(0, 1, 0), hull);
    }

    public static void generateOreDescending(List<IBlockState> replace, IBlockState ore, Random random, int x, int z, World world, int count, int minY, int maxY) {
        for (int i = 0; i < count; i++) {
            BlockPos pos = new BlockPos(x + random.nextInt(16), maxY, z + random.nextInt(16));
            while (pos.func_177956_o() > minY && !replace.contains(world.func_180495_p(pos))) pos = pos.func_177982_a(0, -1, 0);
            if (!replace.contains(world.func_180495_p(pos))) continue;
            world.func_175656_a(pos, ore);
            world.func_175656_a(pos.func_177982_a(0, -1, 0), ore);
        }
    }

    public static void generateOreStoneVariant(IBlockState ore, IBlockState variant, Random random, int x, int z, World world, int count) {
        for (int i = 0; i < count; i++) {
            BlockPos pos = new BlockPos(x + random.nextInt(15), 32 + random.nextInt(64), z + random.nextInt(15));
            if (world.func_180495_p(pos) != variant) continue;
            world.func_175656_a(pos, ore);
            world.func_175656_a(pos.func_177982_a(1, 0, 0), ore);
            world.func_175656_a(pos.func_177982_a(0, 0, 1), ore);
            world.func_175656_a(pos.func_177982_a(1, 0, 1), ore);
        }
    }
}
