// Stand-in for Minecraft 1.12.2's World: block states, tile entities and entities in maps; a chunk loads when a block in it is read or set.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public class World implements IBlockAccess {
    public boolean field_72995_K;
    public final WorldProvider field_73011_w;
    protected WorldInfo field_72986_A;
    protected boolean field_72999_e;
    public final List<Entity> field_72996_f = new ArrayList<>();
    private final Map<BlockPos, IBlockState> states = new HashMap<>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<>();
    public final Set<Long> loadedChunks = new HashSet<>();
    public final Random field_73012_v = new Random();
    public final Map<BlockPos, Block> pendingTicks = new LinkedHashMap<>();

    public World(WorldInfo info, WorldProvider provider) {
        field_72986_A = info;
        field_73011_w = provider;
    }

    private static long chunk(BlockPos pos) {
        return (pos.func_177958_n() >> 4) & 0xFFFFFFFFL | (long) (pos.func_177952_p() >> 4) << 32;
    }

    public WorldInfo func_72912_H() { return field_72986_A; }

    public boolean func_175668_a(BlockPos pos, boolean allowEmpty) { return loadedChunks.contains(chunk(pos)); }

    public boolean func_175667_e(BlockPos pos) { return func_175668_a(pos, true); }

    @Override public IBlockState func_180495_p(BlockPos pos) {
        loadedChunks.add(chunk(pos));
        IBlockState state = states.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    /**
     * Always true and flags are ignored; the game returns false outside build height and uses
     * flags to notify neighbours and clients.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        loadedChunks.add(chunk(pos));
        states.put(pos, state);
        return true;
    }

    /**
     * Drops the delay and keeps one entry per position, a later block replacing the earlier; the
     * game skips only exact duplicates.
     */
    public void func_175684_a(BlockPos pos, Block block, int delay) {
        if (!field_72999_e) {
            pendingTicks.put(pos, block);
            return;
        }
        IBlockState state = func_180495_p(pos);
        if (state.func_177230_c() == block) block.func_180650_b(this, pos, state, field_73012_v);
    }

    public void func_189507_a(BlockPos pos, IBlockState state, Random random) {
        field_72999_e = true;
        state.func_177230_c().func_180650_b(this, pos, state, random);
        field_72999_e = false;
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {
    }

    @Override public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        if (tile.func_145837_r()) return; // an invalidated tile is ignored, as in the game
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tiles.put(pos, tile);
    }

    public void func_175713_t(BlockPos pos) {
        TileEntity tile = tiles.remove(pos);
        if (tile != null) tile.func_145843_s();
    }

    /**
     * No loaded-chunk check; the game refuses a non-player entity whose chunk isn't loaded.
     */
    public boolean func_72838_d(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        return field_72996_f.add(entity);
    }

    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            if (entity != except && entity.func_174813_aQ().func_72326_a(box)) found.add(entity);
        }
        return found;
    }
}
