/*
 * Converts an AE2 sky chest that a meteorite has just placed into a Lootr inventory block. It
 * reaches both mods only through reflection. convertGeneratedChest is called with the meteorite
 * world and coordinates. It builds the Bridge handles on first use, checks that the chest
 * qualifies, and copies the loot with snapshot. It then builds a Lootr tile and swaps the block.
 * During the swap, REPLACING holds the old tile so that the suppressReplacementDrops handler can
 * cancel item entities spawned there. The static enabled, bridge and unavailable fields are shared
 * by every call, and configure sets the switch.
 */
package com.bean.beanutils.compat.ae2lootr;

import java.lang.reflect.Method;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.IItemHandler;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Converts only newly generated natural AE2 meteor chests into Lootr inventories.
 * Existing and player-placed blocks are never scanned, and loot is only copied
 * once from the AE2 tile's inventory.
 */
public final class MeteoriteLootrCompat {
    /**
     * suppressReplacementDrops is an instance method, so this single object is the one to register
     * as an event listener.
     */
    public static final MeteoriteLootrCompat INSTANCE = new MeteoriteLootrCompat();
    private static final Logger LOG = LogManager.getLogger("BeanUtils AE2/Lootr");
    /**
     * Holds the AE2 tile only while its block is being swapped. Being thread-local, the drop
     * handler reacts only to events fired on the thread doing the swap.
     */
    private static final ThreadLocal<TileEntity> REPLACING = new ThreadLocal<>();
    private static boolean enabled = true;
    private static Bridge bridge;
    private static boolean unavailable; // Set once the AE2/Lootr API turns out to be incompatible.

    private MeteoriteLootrCompat() {
    }

    /**
     * Stores the "enabled" key from the "ae2 meteorite lootr" category, defaulting to true. Each
     * later conversion reads the stored value.
     */
    public static void configure(Configuration config) {
        enabled = config.getBoolean("enabled", "ae2 meteorite lootr", true,
                "Convert newly generated AE2 meteor chests to per-player Lootr inventories. "
                        + "Copies the generated loot; does not scan existing or player-placed chests.");
    }

    public static void convertGeneratedChest(Object meteoriteWorld, int x, int y, int z) {
        // Read the switch at the moment of placement.
        if (!enabled || unavailable) return;
        try {
            // A missing class, method or field makes this constructor throw. The catch below then
            // sets unavailable, so resolution is never retried.
            if (bridge == null) bridge = new Bridge();
            World world = (World) bridge.getWorld.invoke(meteoriteWorld);
            BlockPos position = new BlockPos(x, y, z);
            if (world == null || world.field_72995_K || !world.func_175667_e(position)) return;
            // Respects Lootr's dimension block list. This is a static method, invoked with a null
            // receiver.
            if ((Boolean) bridge.dimensionBlocked.invoke(null, world.field_73011_w.getDimension())) return;

            TileEntity placed = (TileEntity) bridge.getTile.invoke(meteoriteWorld, x, y, z);
            // The tile reported by the meteorite world must be the very object the World holds at
            // this position, or nothing is changed.
            if (placed == null || placed != world.func_175625_s(position)) return;
            IBlockState oldState = world.func_180495_p(position);
            if (!bridge.skyChest.isInstance(placed) || !isNatural(oldState)) return;

            // snapshot copies each stack, so the Lootr tile never shares ItemStack objects with
            // the AE2 inventory.
            IItemHandler aeInventory = (IItemHandler) bridge.getInventory.invoke(placed);
            NonNullList<ItemStack> loot = snapshot(aeInventory);
            if (loot == null) {
                LOG.warn("Leaving meteor chest at {} unchanged: empty inventory or more than 27 occupied slots", position);
                return;
            }

            // Build the Lootr tile completely before touching the world.
            IBlockState newState = bridge.inventoryBlock.func_176223_P();
            TileEntity replacement = bridge.inventoryBlock.createTileEntity(world, newState);
            if (!bridge.inventoryTile.isInstance(replacement)) {
                throw new IllegalStateException("Lootr did not create an inventory tile");
            }
            // The loot is attached before any world change, so a failure up to here leaves the AE2
            // chest intact.
            bridge.setInventory.invoke(replacement, loot);

            // While the block is swapped, suppressReplacementDrops cancels item
            // entities spawning at this position.
            NBTTagCompound aeSnapshot = placed.func_189515_b(new NBTTagCompound());
            REPLACING.set(placed);
            try {
                // A refused change throws an IllegalStateException, which is a RuntimeException,
                // so the rollback below also runs in that case.
                if (!world.func_180501_a(position, newState, 2)) {
                    throw new IllegalStateException("World refused Lootr block replacement");
                }
                // The old tile is removed before the replacement is set at the same position.
                world.func_175713_t(position);
                world.func_175690_a(position, replacement);
                replacement.func_70296_d();
                world.func_184138_a(position, oldState, newState, 2);
            } catch (RuntimeException replacementError) {
                // Restore the AE2 block state and its tile from the saved NBT.
                try {
                    world.func_180501_a(position, oldState, 2);
                    world.func_175713_t(position);
                    placed.func_145839_a(aeSnapshot);
                    placed.func_145829_t(); // removal invalidated it; an invalid tile is not set
                    world.func_175690_a(position, placed);
                    placed.func_70296_d();
                    world.func_184138_a(position, newState, oldState, 2);
                } catch (RuntimeException rollbackError) {
                    replacementError.addSuppressed(rollbackError);
                }
                // The outer catch logs this error but leaves unavailable false, so later chests
                // are still attempted.
                throw replacementError;
            } finally {
                REPLACING.remove();
            }

            LOG.info("Converted newly generated AE2 meteor chest to Lootr in dimension {} at {}",
                    world.field_73011_w.getDimension(), position);
        } catch (ReflectiveOperationException | LinkageError incompatible) {
            unavailable = true;
            LOG.error("Disabling AE2 meteor conversion: incompatible AE2/Lootr API", incompatible);
        } catch (RuntimeException unexpected) {
            LOG.error("Could not convert AE2 meteor chest at " + x + "," + y + "," + z, unexpected);
        }
    }

    /**
     * Matches the property by name, so no compile-time reference to AE2's property object is
     * needed. A state with no property named "natural", or with a value other than TRUE, gives
     * false.
     */
    private static boolean isNatural(IBlockState state) {
        for (IProperty<?> property : state.func_177227_a()) {
            if ("natural".equals(property.func_177701_a()) && Boolean.TRUE.equals(state.func_177229_b(property))) {
                return true;
            }
        }
        return false; // Player-placed/non-natural AE2 chests are intentionally left untouched.
    }

    /**
     * Packs the non-empty stacks into the front of a 27-slot list. For example, stacks in slots 0,
     * 5 and 9 land at 0, 1 and 2. A 28th non-empty stack finds occupied equal to 27 and returns
     * null. A source with no stacks also returns null.
     */
    static NonNullList<ItemStack> snapshot(IItemHandler source) {
        NonNullList<ItemStack> result = NonNullList.func_191197_a(27, ItemStack.field_190927_a);
        int occupied = 0;
        for (int slot = 0; slot < source.getSlots(); slot++) {
            ItemStack stack = source.getStackInSlot(slot);
            if (stack.func_190926_b()) continue;
            if (occupied == result.size()) return null;
            result.set(occupied++, stack.func_77946_l());
        }
        return occupied == 0 ? null : result;
    }

    /**
     * HIGHEST priority cancels the spawn before lower-priority listeners act on it.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void suppressReplacementDrops(EntityJoinWorldEvent event) {
        // Only an EntityItem in the replaced tile's world, at a position equal to the tile's
        // position, is cancelled. Other entities and other positions pass through.
        TileEntity replacing = REPLACING.get();
        if (replacing != null && event.getEntity() instanceof EntityItem
                && event.getWorld() == replacing.func_145831_w()
                && event.getEntity().func_180425_c().equals(replacing.func_174877_v())) {
            event.setCanceled(true);
        }
    }

    /** Reflective handles to the AE2 and Lootr classes, resolved on first use. */
    private static final class Bridge {
        final Class<?> skyChest = Class.forName("appeng.tile.storage.TileSkyChest");
        final Class<?> inventoryTile =
                Class.forName("noobanidus.mods.lootr.block.tile.LootrInventoryTileEntity");
        final Method getWorld =
                Class.forName("appeng.worldgen.meteorite.IMeteoriteWorld").getMethod("getWorld");
        final Method getTile = Class.forName("appeng.worldgen.meteorite.IMeteoriteWorld")
                .getMethod("getTileEntity", int.class, int.class, int.class);
        final Method getInventory = skyChest.getMethod("getInternalInventory");
        final Method setInventory =
                inventoryTile.getMethod("setCustomInventory", NonNullList.class);
        final Method dimensionBlocked =
                Class.forName("noobanidus.mods.lootr.config.ConfigManager")
                        .getMethod("isDimensionBlocked", int.class);
        final Block inventoryBlock = (Block) Class.forName("noobanidus.mods.lootr.init.ModBlocks")
                .getField("INVENTORY").get(null);

        /**
         * The field initializers run in declaration order within this constructor. The
         * convertGeneratedChest field is therefore assigned only when every handle has resolved.
         */
        Bridge() throws ReflectiveOperationException {
        }
    }
}
