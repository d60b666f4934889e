/*
 * Builds save folders and chunk files in a temporary folder to check the depthsupdate to
 * farmers_future_delight migration. It covers level.dat loading (ffd_cac world type and the two
 * legacy slab ids), chunk reading (out-of-range sections archived, a floor section added, legacy
 * slabs rewritten) and chunk writing. It also covers item and registry remapping, and saves that
 * must stay untouched. Each test picks whether the written block registry holds depthsupdate slab
 * ids.
 */
package com.bean.beanutils.compat.depthsffd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bean.beanutils.HostRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.WorldProvider;
import net.minecraft.world.WorldType;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.storage.AnvilChunkLoader;
import net.minecraft.world.storage.SaveHandler;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent.MissingMappings;
import net.minecraftforge.event.RegistryEvent.MissingMappings.Mapping;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class DepthsFfdMigrationTest {
    @Rule public TemporaryFolder saves = new TemporaryFolder();

    /**
     * Writes level.dat with an empty Data tag and an FML minecraft:blocks id list. With
     * depthsRegistry set, the list maps deepslate_slab_half to 300 and deepslate_slab_double to
     * 301; otherwise it is empty.
     */
    private SaveHandler save(String name, boolean depthsRegistry) throws Exception {
        NBTTagCompound root = new NBTTagCompound();
        root.func_74782_a("Data", new NBTTagCompound());
        NBTTagList ids = new NBTTagList();
        for (String entry : depthsRegistry ? new String[] {"slab_half", "slab_double"} : new String[0]) {
            NBTTagCompound id = new NBTTagCompound();
            id.func_74778_a("K", "depthsupdate:deepslate_" + entry);
            id.func_74768_a("V", entry.equals("slab_half") ? 300 : 301);
            ids.func_74742_a(id);
        }
        NBTTagCompound blocks = new NBTTagCompound();
        blocks.func_74782_a("ids", ids);
        NBTTagCompound registries = new NBTTagCompound();
        registries.func_74782_a("minecraft:blocks", blocks);
        NBTTagCompound fml = new NBTTagCompound();
        fml.func_74782_a("Registries", registries);
        root.func_74782_a("FML", fml);
        new File(saves.getRoot(), name).mkdirs();
        try (OutputStream out = new FileOutputStream(new File(saves.getRoot(), name + "/level.dat"))) {
            CompressedStreamTools.func_74799_a(root, out);
        }
        return new SaveHandler(saves.getRoot(), name);
    }

    /**
     * The cast works only because WorldInfo is mixed in to implement DepthsMigrationWorldInfo.
     */
    private static void assertMigrated(WorldInfo info, int half, int full) {
        assertEquals("ffd_cac", info.func_76067_t().func_77127_a());
        DepthsMigrationWorldInfo migration = (DepthsMigrationWorldInfo) info;
        assertTrue(migration.beanutils$isDepthsFfdMigration());
        assertEquals(half, migration.beanutils$getDepthsHalfSlabId());
        assertEquals(full, migration.beanutils$getDepthsDoubleSlabId());
    }

    /**
     * The id is looked up at run time rather than written as a constant.
     */
    private static int id(String path) {
        return Block.func_149682_b(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("farmers_future_delight", path)));
    }

    /**
     * Reads one 4-bit value from a packed array: even indices use the low four bits, odd indices
     * the high four. For example, byte 0x82 gives 2 at index 0 and 8 at index 1.
     */
    private static int nibble(byte[] values, int index) {
        return values[index >> 1] >> (index & 1) * 4 & 15;
    }

    @Test
    public void depthsSaveSelectsFfdAndKeepsItsSlabIdsAcrossAWriteAndAReread() throws Exception {
        // The info is read, written back and read again from disk, so both ids must survive the
        // write.
        SaveHandler save = save("depths", true);
        WorldInfo info = save.func_75757_d();
        assertMigrated(info, 300, 301);
        save.func_75761_a(info);
        assertMigrated(new SaveHandler(saves.getRoot(), "depths").func_75757_d(), 300, 301);
    }

    @Test
    public void chunkReadArchivesOutOfRangeSectionsAddsBedrockAndConvertsSlabsAndWriteReattachesThem() throws Exception {
        World world = new World(save("depths", true).func_75757_d(), new WorldProvider());
        NBTTagCompound level = new NBTTagCompound();
        NBTTagList sections = new NBTTagList();
        // Of Y -5, 0 and 20, only 0 is kept; the other two must end up archived.
        for (int y : new int[] {-5, 0, 20}) {
            // Legacy half slab 300 with metadata 2 and 8, legacy double slab 301 with metadata 1.
            NBTTagCompound section = new NBTTagCompound();
            section.func_74774_a("Y", (byte) y);
            section.func_74773_a("Blocks", Arrays.copyOf(new byte[] {44, 44, 45}, 4096));
            section.func_74773_a("Data", Arrays.copyOf(new byte[] {(byte) 0x82, 0x01}, 2048));
            // Full ids are the Blocks byte plus the Add nibble times 256. Index 0 is 44 + 256 =
            // 300, index 1 is also 300, and index 2 is 45 + 256 = 301.
            section.func_74773_a("Add", Arrays.copyOf(new byte[] {0x11, 0x01}, 2048));
            sections.func_74742_a(section);
        }
        level.func_74782_a("Sections", sections);
        NBTTagCompound root = new NBTTagCompound();
        root.func_74782_a("Level", level);
        File dir = saves.newFolder("region");
        try (OutputStream out = new FileOutputStream(new File(dir, "c.0.0.dat"))) {
            CompressedStreamTools.func_74799_a(root, out);
        }
        AnvilChunkLoader loader = new AnvilChunkLoader(dir);
        Chunk chunk = loader.func_75815_a(world, 0, 0);
        // Only the Y 0 section and the added floor section remain.
        assertEquals(2, chunk.sections.func_74745_c());
        NBTTagCompound kept = chunk.sections.func_150305_b(0);
        NBTTagCompound floor = chunk.sections.func_150305_b(1);
        // The added floor section sits at Y -4, and its byte 255 must be 7.
        assertEquals(-4, floor.func_74771_c("Y"));
        assertEquals(7, floor.func_74770_j("Blocks")[255]);
        byte[] blocks = kept.func_74770_j("Blocks"), data = kept.func_74770_j("Data"), add = kept.func_74770_j("Add");
        // 300 with metadata 2 becomes deepslate_brick_slab with 0. 300 with metadata 8 becomes
        // cobbled_deepslate_slab and keeps 8. 301 with metadata 1 becomes
        // polished_deepslate_double_slab with 0.
        int[] expected = {id("deepslate_brick_slab"), id("cobbled_deepslate_slab"), id("polished_deepslate_double_slab")};
        int[] metadata = {0, 8, 0};
        for (int i = 0; i < 3; i++) {
            // The Blocks byte is masked to an unsigned value before the Add nibble is placed above
            // it.
            assertEquals(expected[i], (blocks[i] & 255) | nibble(add, i) << 8);
            assertEquals(metadata[i], nibble(data, i));
        }
        // Writing the chunk must reattach both archived sections and set the chunk marker to 1.
        loader.func_75816_a(world, chunk);
        try (FileInputStream in = new FileInputStream(new File(dir, "c.0.0.dat"))) {
            NBTTagCompound written = CompressedStreamTools.func_74796_a(in).func_74775_l("Level");
            assertEquals(2, written.func_150295_c(DepthsFfdMigration.ARCHIVED_SECTIONS, 10).func_74745_c());
            assertEquals(1, written.func_74762_e(DepthsFfdMigration.CHUNK_MARKER));
        }
    }

    @Test
    public void depthsSlabItemReadsAsTheMatchingFfdSlab() {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a("id", "depthsupdate:deepslate_slab_half");
        tag.func_74774_a("Count", (byte) 1);
        tag.func_74777_a("Damage", (short) 10);
        // The legacy half slab with damage 10 must load as deepslate_brick_slab with damage 8.
        ItemStack stack = new ItemStack(tag);
        assertEquals(new ResourceLocation("farmers_future_delight", "deepslate_brick_slab"), stack.func_77973_b().getRegistryName());
        assertEquals(8, stack.func_77960_j());
    }

    @Test
    public void missingMappingsRemapToFfdAndMarkTheNextLoadedSave() throws Exception {
        Mapping<Block> block = new Mapping<>(new ResourceLocation("depthsupdate", "deepslate_slab_double"), 301);
        Mapping<Item> item = new Mapping<>(new ResourceLocation("depthsupdate", "deepslate_slab_half"), 900);
        // The handlers set the mapping targets. A later save without depthsupdate ids must still
        // read as migrated, with half id -1 and double id 301 taken from the block mapping.
        MinecraftForge.EVENT_BUS.post(new MissingMappings<>(Block.class, Collections.singletonList(block)));
        MinecraftForge.EVENT_BUS.post(new MissingMappings<>(Item.class, Collections.singletonList(item)));
        assertEquals(id("cobbled_deepslate_double_slab"), Block.func_149682_b(block.getTarget()));
        assertEquals(new ResourceLocation("farmers_future_delight", "cobbled_deepslate_slab"), item.getTarget().getRegistryName());
        assertMigrated(save("remapped", false).func_75757_d(), -1, 301);
    }

    @Test
    public void saveWithoutDepthsDataOrWithoutFfdCacIsLeftAlone() throws Exception {
        // Without depthsupdate ids the type stays default and no migration is flagged.
        WorldInfo plain = save("plain", false).func_75757_d();
        assertEquals("default", plain.func_76067_t().func_77127_a());
        assertFalse(((DepthsMigrationWorldInfo) plain).beanutils$isDepthsFfdMigration());
        WorldType ffd = WorldType.func_77130_a("ffd_cac");
        // Clearing the ffd_cac slot in the static world-type array makes that type unavailable, so
        // even a depthsupdate save must stay default. finally puts the entry back.
        WorldType.field_77139_a[ffd.func_82747_f()] = null;
        try {
            WorldInfo refused = save("refused", true).func_75757_d();
            assertEquals("default", refused.func_76067_t().func_77127_a());
            assertFalse(((DepthsMigrationWorldInfo) refused).beanutils$isDepthsFfdMigration());
        } finally {
            WorldType.field_77139_a[ffd.func_82747_f()] = ffd;
        }
    }
}
