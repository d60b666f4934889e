// Stand-in for Minecraft 1.12.2's EntityPlayer: held items, spectator mode and Forge's dig speed.
package net.minecraft.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    private final Map<EnumHand, ItemStack> held = new EnumMap<>(EnumHand.class);
    public boolean spectator;

    public EntityPlayer(World world) { super(world); }

    public ItemStack func_184586_b(EnumHand hand) { return held.getOrDefault(hand, ItemStack.field_190927_a); }

    public void func_184611_a(EnumHand hand, ItemStack stack) { held.put(hand, stack); }

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    public boolean func_175149_v() { return spectator; }

    /**
     * Held item speed only; the game applies efficiency, haste, fatigue, water, airborne and
     * BreakSpeed event changes.
     */
    public float getDigSpeed(IBlockState state, BlockPos pos) { return func_184614_ca().func_150997_a(state); }
}
