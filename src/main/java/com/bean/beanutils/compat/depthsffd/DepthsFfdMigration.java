/*
 * Moves Depths Update save data onto Farmer's Future Delight (FFD) content. The MissingMappings
 * handlers remap legacy registry keys to FFD entries and record the legacy slab block ids.
 * finishWorldInfoLoad later consumes that pending state, or a snapshot read from level.dat,
 * switches the world to ffd_cac and stores the slab ids in the world info. Chunk and item stack
 * NBT is then rewritten as it is read, and sections outside the supported height range are kept
 * per world so markChunkNbt can reattach them. Static state is shared across all of these calls,
 * and initialize resets it.
 */
package com.bean.beanutils.compat.depthsffd;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.logging.log4j.Logger;

/**
 * Migrates Depths Update saves to Farmer's Future Delight.
 *
 * Missing registry entries are remapped to their FFD counterparts, the ffd_cac world type is
 * selected when the world info is loaded, and chunk and item stack NBT is converted as it is read.
 */
public final class DepthsFfdMigration {

    /**
     * The remap handlers are instance methods, so this shared instance is the object they run on.
     */
    public static final DepthsFfdMigration INSTANCE = new DepthsFfdMigration();

    public static final String WORLD_MARKER = "BeanUtilsDepthsFfdMigration";
    public static final String HALF_SLAB_ID = "BeanUtilsDepthsHalfSlabId";
    public static final String DOUBLE_SLAB_ID = "BeanUtilsDepthsDoubleSlabId";
    public static final String CHUNK_MARKER = "BeanUtilsDepthsFfdSlabs";
    public static final String ARCHIVED_SECTIONS = "BeanUtilsDepthsSectionsOutsideFfdRange";
    public static final String BEDROCK_FLOOR_MARKER = "BeanUtilsDepthsFfdBedrockFloor";

    private static final String DEPTHS = "depthsupdate";
    private static final String FFD = "farmers_future_delight";

    /**
     * Every path here becomes an identity rename in BLOCK_RENAMES, so a legacy block keeps its
     * path under the FFD namespace unless the static block below overrides it.
     */
    private static final Set<String> BLOCK_PATHS = Collections.unmodifiableSet(
            new LinkedHashSet<>(Arrays.asList(
                    "amethyst_block", "budding_amethyst", "small_amethyst_bud",
                    "medium_amethyst_bud", "large_amethyst_bud", "amethyst_cluster",
                    "deepslate", "cobbled_deepslate", "infested_deepslate",
                    "polished_deepslate", "chiseled_deepslate", "deepslate_bricks",
                    "deepslate_tiles", "cracked_deepslate_bricks", "cracked_deepslate_tiles",
                    "cobbled_deepslate_stairs", "polished_deepslate_stairs",
                    "deepslate_brick_stairs", "deepslate_tile_stairs",
                    "cobbled_deepslate_wall", "polished_deepslate_wall",
                    "deepslate_brick_wall", "deepslate_tile_wall", "deepslate_slab_half",
                    "deepslate_slab_double", "dripstone_block", "pointed_dripstone",
                    "calcite", "tuff", "smooth_basalt", "copper_ore",
                    "deepslate_coal_ore", "deepslate_iron_ore", "deepslate_gold_ore",
                    "deepslate_redstone_ore", "deepslate_lapis_ore", "deepslate_diamond_ore",
                    "deepslate_emerald_ore", "deepslate_copper_ore", "raw_iron_block",
                    "raw_gold_block", "raw_copper_block", "moss_block", "moss_carpet",
                    "rooted_dirt", "azalea_leaves", "flowering_azalea_leaves",
                    "azalea", "flowering_azalea", "hanging_roots", "spore_blossom",
                    "small_dripleaf", "big_dripleaf", "big_dripleaf_stem",
                    "cave_vines", "cave_vines_plant")));

    /**
     * Differs from BLOCK_PATHS: it adds item-only entries and has no deepslate_slab_double, so the
     * item handlers and migrateItemStackNbt leave that path alone.
     */
    private static final Set<String> ITEM_PATHS = Collections.unmodifiableSet(
            new LinkedHashSet<>(Arrays.asList(
                    "amethyst_block", "budding_amethyst", "small_amethyst_bud",
                    "medium_amethyst_bud", "large_amethyst_bud", "amethyst_cluster",
                    "amethyst_shard", "deepslate", "cobbled_deepslate",
                    "infested_deepslate", "polished_deepslate", "chiseled_deepslate",
                    "deepslate_bricks", "deepslate_tiles", "cracked_deepslate_bricks",
                    "cracked_deepslate_tiles", "cobbled_deepslate_stairs",
                    "polished_deepslate_stairs", "deepslate_brick_stairs",
                    "deepslate_tile_stairs", "cobbled_deepslate_wall",
                    "polished_deepslate_wall", "deepslate_brick_wall",
                    "deepslate_tile_wall", "deepslate_slab_half", "dripstone_block",
                    "pointed_dripstone", "calcite", "tuff", "smooth_basalt",
                    "copper_ore", "deepslate_coal_ore", "deepslate_iron_ore",
                    "deepslate_gold_ore", "deepslate_redstone_ore", "deepslate_lapis_ore",
                    "deepslate_diamond_ore", "deepslate_emerald_ore", "deepslate_copper_ore",
                    "raw_iron", "raw_gold", "raw_copper", "copper_ingot", "raw_iron_block",
                    "raw_gold_block", "raw_copper_block", "moss_block", "moss_carpet",
                    "rooted_dirt", "azalea_leaves", "flowering_azalea_leaves",
                    "azalea", "flowering_azalea", "hanging_roots", "spore_blossom",
                    "small_dripleaf", "big_dripleaf", "glow_berries", "spyglass")));

    private static final Map<String, String> BLOCK_RENAMES;
    private static final Map<String, String> ITEM_RENAMES;
    private static final Map<String, String> SOUND_RENAMES;
    static {
        // Only the two slab paths are renamed; the double slab gets its own FFD block, while the
        // item side has only the half slab.
        Map<String, String> blocks = identityMap(BLOCK_PATHS);
        blocks.put("deepslate_slab_half", "cobbled_deepslate_slab");
        blocks.put("deepslate_slab_double", "cobbled_deepslate_double_slab");
        BLOCK_RENAMES = Collections.unmodifiableMap(blocks);

        Map<String, String> items = identityMap(ITEM_PATHS);
        items.put("deepslate_slab_half", "cobbled_deepslate_slab");
        ITEM_RENAMES = Collections.unmodifiableMap(items);

        // Keyed by the legacy sound path; the stop sound moves to a different FFD path, and the
        // use sound keeps its own.
        Map<String, String> sounds = new LinkedHashMap<>();
        sounds.put("item.spyglass.use", "item.spyglass.use");
        sounds.put("item.spyglass.stop", "item.spyglass.stop_using");
        SOUND_RENAMES = Collections.unmodifiableMap(sounds);
    }

    private static Logger log;
    private static boolean enabled;
    /**
     * Set by any remap handler that matched a legacy entry; finishWorldInfoLoad reads it and then
     * clears it.
     */
    private static boolean pendingWorldMigration;
    /**
     * -1 means no legacy slab id has been seen; the remap handler writes mapping.id here and
     * finishWorldInfoLoad uses it and resets it.
     */
    private static int pendingHalfSlabId = -1;
    private static int pendingDoubleSlabId = -1;
    /**
     * Counts successful remaps across all three registries, only for the summary log line, and is
     * reset after that line is written.
     */
    private static int remappedEntries;
    /**
     * Weak keys let a World's archived sections be dropped once that World is otherwise
     * unreachable; all access synchronizes on this map because WeakHashMap has no locking of its
     * own.
     */
    private static final Map<World, Map<Long, NBTTagList>> ARCHIVED_BY_WORLD = new WeakHashMap<>();
    private static final AtomicLong archivedSectionCount = new AtomicLong();
    /**
     * Flipped once by compareAndSet so the archive warning is logged only once per initialize
     * call.
     */
    private static final AtomicBoolean archivedSectionWarning = new AtomicBoolean();

    private DepthsFfdMigration() {}

    /**
     * Until this runs, enabled is false and the entry points that check it return at once; calling
     * it again discards pending slab ids, counts and every archived section.
     */
    public static void initialize(Logger logger) {
        log = logger;
        enabled = true;
        pendingWorldMigration = false;
        pendingHalfSlabId = -1;
        pendingDoubleSlabId = -1;
        remappedEntries = 0;
        synchronized (ARCHIVED_BY_WORLD) { ARCHIVED_BY_WORLD.clear(); }
        archivedSectionCount.set(0L);
        archivedSectionWarning.set(false);
    }

    @SubscribeEvent
    public void remapBlocks(RegistryEvent.MissingMappings<Block> event) {
        // Only keys in the DEPTHS namespace that also appear in BLOCK_RENAMES are handled;
        // anything else is left for other handlers.
        for (RegistryEvent.MissingMappings.Mapping<Block> mapping : event.getMappings()) {
            if (!DEPTHS.equals(mapping.key.func_110624_b())) {
                continue;
            }
            String source = mapping.key.func_110623_a();
            String targetPath = BLOCK_RENAMES.get(source);
            if (targetPath == null) {
                continue;
            }
            // The world is flagged even when the FFD target is missing, so finishWorldInfoLoad
            // still runs the migration.
            markWorldMigration();
            // The numeric ids of the old slab blocks are needed later to find those blocks in raw
            // chunk Blocks arrays; the last matching mapping wins.
            if ("deepslate_slab_half".equals(source)) pendingHalfSlabId = mapping.id;
            if ("deepslate_slab_double".equals(source)) pendingDoubleSlabId = mapping.id;

            // A null lookup means the FFD block is disabled or absent; the mapping is then left
            // unresolved and only an error is logged.
            Block target = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(FFD, targetPath));
            if (target != null) {
                mapping.remap(target);
                remappedEntries++;
            } else {
                warnMissingTarget("block", mapping.key, targetPath);
            }
        }
    }

    @SubscribeEvent
    public void remapItems(RegistryEvent.MissingMappings<Item> event) {
        // Same filter and flagging as remapBlocks, but no numeric ids are recorded for items.
        for (RegistryEvent.MissingMappings.Mapping<Item> mapping : event.getMappings()) {
            if (!DEPTHS.equals(mapping.key.func_110624_b())) {
                continue;
            }
            String targetPath = ITEM_RENAMES.get(mapping.key.func_110623_a());
            if (targetPath == null) continue;
            markWorldMigration();
            Item target = ForgeRegistries.ITEMS.getValue(new ResourceLocation(FFD, targetPath));
            if (target != null) {
                mapping.remap(target);
                remappedEntries++;
            } else {
                warnMissingTarget("item", mapping.key, targetPath);
            }
        }
    }

    @SubscribeEvent
    public void remapSounds(RegistryEvent.MissingMappings<SoundEvent> event) {
        // Only the two spyglass sounds are handled; their targets are looked up in the FFD
        // namespace.
        for (RegistryEvent.MissingMappings.Mapping<SoundEvent> mapping : event.getMappings()) {
            if (!DEPTHS.equals(mapping.key.func_110624_b())) {
                continue;
            }
            String targetPath = SOUND_RENAMES.get(mapping.key.func_110623_a());
            if (targetPath == null) continue;
            markWorldMigration();
            SoundEvent target = ForgeRegistries.SOUND_EVENTS
                    .getValue(new ResourceLocation(FFD, targetPath));
            if (target != null) {
                mapping.remap(target);
                remappedEntries++;
            } else {
                warnMissingTarget("sound", mapping.key, targetPath);
            }
        }
    }

    /**
     * Does nothing unless the info object implements DepthsMigrationWorldInfo. The migration
     * starts for one of three reasons: remap handlers set the pending flag, the info was already
     * marked by an earlier load, or level.dat still holds legacy registry entries.
     */
    public static void finishWorldInfoLoad(WorldInfo info, File worldDirectory) {
        if (!enabled || info == null || !(info instanceof DepthsMigrationWorldInfo)) return;
        DepthsMigrationWorldInfo migrationInfo = (DepthsMigrationWorldInfo) info;
        // The files on disk are read only when neither the pending flag nor the stored mark
        // already decides the case.
        LegacyRegistrySnapshot snapshot = pendingWorldMigration || migrationInfo.beanutils$isDepthsFfdMigration()
                ? LegacyRegistrySnapshot.EMPTY : readLegacyRegistrySnapshot(worldDirectory);
        if (!pendingWorldMigration && !migrationInfo.beanutils$isDepthsFfdMigration() && !snapshot.found) {
            return;
        }
        // Cleared before the ffd_cac check, so a failed lookup below also drops the pending
        // request for this load.
        pendingWorldMigration = false;

        // Without the ffd_cac world type the info is left unmarked, so isMigrated stays false and
        // no chunk or height conversion runs.
        WorldType ffdType = WorldType.func_77130_a("ffd_cac");
        if (ffdType == null) {
            if (log != null) {
                log.error("Detected a Depths Update save, but Farmer's Future Delight did not "
                        + "register ffd_cac; refusing an unsafe height migration.");
            }
            return;
        }
        info.func_76085_a(ffdType);
        // Priority for each slab id is the id already stored in the info, then an id from this
        // session's remap events, then the one from the snapshot. For example, with no stored
        // mark, pending -1 and snapshot 412, the id becomes 412.
        int halfSlabId = migrationInfo.beanutils$isDepthsFfdMigration()
                ? migrationInfo.beanutils$getDepthsHalfSlabId()
                : pendingHalfSlabId >= 0 ? pendingHalfSlabId : snapshot.halfSlabId;
        int doubleSlabId = migrationInfo.beanutils$isDepthsFfdMigration()
                ? migrationInfo.beanutils$getDepthsDoubleSlabId()
                : pendingDoubleSlabId >= 0 ? pendingDoubleSlabId : snapshot.doubleSlabId;
        migrationInfo.beanutils$markDepthsFfdMigration(halfSlabId, doubleSlabId);
        if (log != null) {
            log.warn("Migrating a Depths Update save to Farmer's Future Delight: selected "
                    + "ffd_cac, remapped {} registry entries, recovered legacy registry data={}, "
                    + "and enabled legacy slab conversion. Back up the world before continuing.",
                    remappedEntries, snapshot.found);
        }
        // Resets the per-load state so a later world load does not inherit these ids or the count.
        pendingHalfSlabId = -1;
        pendingDoubleSlabId = -1;
        remappedEntries = 0;
    }

    /**
     * Scans the saved FML registry data for Depths Update entries and the legacy slab block ids.
     */
    static LegacyRegistrySnapshot inspectLegacyRegistry(NBTTagCompound root) {
        // Any Depths key in any registry's ids or dummied lists sets found, but slab ids are taken
        // only from the minecraft:blocks registry; missing ids stay -1.
        if (root == null) return LegacyRegistrySnapshot.EMPTY;
        NBTTagCompound registries = root.func_74775_l("FML").func_74775_l("Registries");
        boolean found = false;
        int halfSlabId = -1;
        int doubleSlabId = -1;
        for (String registryName : registries.func_150296_c()) {
            NBTTagCompound registry = registries.func_74775_l(registryName);
            // Entries are compounds holding the key under K and the numeric id under V; keys that
            // fail to parse are skipped.
            NBTTagList ids = registry.func_150295_c("ids", 10);
            for (int i = 0; i < ids.func_74745_c(); i++) {
                NBTTagCompound entry = ids.func_150305_b(i);
                ResourceLocation key = resourceLocation(entry.func_74779_i("K"));
                if (key == null || !DEPTHS.equals(key.func_110624_b())) continue;
                found = true;
                if ("minecraft:blocks".equals(registryName)) {
                    if ("deepslate_slab_half".equals(key.func_110623_a())) {
                        halfSlabId = entry.func_74762_e("V");
                    }
                    if ("deepslate_slab_double".equals(key.func_110623_a())) {
                        doubleSlabId = entry.func_74762_e("V");
                    }
                }
            }

            // Dummied entries are plain strings; they can set found but never supply a slab id.
            NBTTagList dummied = registry.func_150295_c("dummied", 8);
            for (int i = 0; i < dummied.func_74745_c(); i++) {
                ResourceLocation key = resourceLocation(dummied.func_150307_f(i));
                if (key != null && DEPTHS.equals(key.func_110624_b())) found = true;
            }
        }
        // When nothing was found, the shared EMPTY instance is returned even if a slab id had been
        // read.
        return found ? new LegacyRegistrySnapshot(true, halfSlabId, doubleSlabId)
                : LegacyRegistrySnapshot.EMPTY;
    }

    private static LegacyRegistrySnapshot readLegacyRegistrySnapshot(File worldDirectory) {
        LegacyRegistrySnapshot result = readLegacyRegistryFile(worldDirectory, "level.dat");
        if (!result.found || result.halfSlabId < 0 || result.doubleSlabId < 0) {
            // Falls back to level.dat_old when level.dat lacks legacy data or either slab id;
            // merge keeps values from level.dat and fills only the gaps.
            result = result.merge(readLegacyRegistryFile(worldDirectory, "level.dat_old"));
        }
        return result;
    }

    private static LegacyRegistrySnapshot readLegacyRegistryFile(File worldDirectory, String name) {
        // A missing directory or file, a read error or bad NBT all yield EMPTY, so a damaged file
        // never stops the world load.
        if (worldDirectory == null) return LegacyRegistrySnapshot.EMPTY;
        File levelDat = new File(worldDirectory, name);
        if (!levelDat.isFile()) return LegacyRegistrySnapshot.EMPTY;
        try (InputStream input = new FileInputStream(levelDat)) {
            return inspectLegacyRegistry(CompressedStreamTools.func_74796_a(input));
        } catch (IOException | RuntimeException error) {
            if (log != null) {
                log.warn("Could not inspect {} for a Depths Update registry snapshot.",
                        levelDat, error);
            }
            return LegacyRegistrySnapshot.EMPTY;
        }
    }

    /**
     * Returns null instead of throwing for strings that ResourceLocation rejects, so callers can
     * skip bad keys.
     */
    private static ResourceLocation resourceLocation(String value) {
        try {
            return new ResourceLocation(value);
        } catch (RuntimeException invalid) {
            return null;
        }
    }

    /**
     * Immutable result of a registry scan; -1 in an id field means that slab was not found.
     */
    static final class LegacyRegistrySnapshot {
        static final LegacyRegistrySnapshot EMPTY =
                new LegacyRegistrySnapshot(false, -1, -1);

        final boolean found;
        final int halfSlabId;
        final int doubleSlabId;

        LegacyRegistrySnapshot(boolean found, int halfSlabId, int doubleSlabId) {
            this.found = found;
            this.halfSlabId = halfSlabId;
            this.doubleSlabId = doubleSlabId;
        }

        /**
         * found is ORed; each id comes from this snapshot if it is at least 0, otherwise from
         * other. For example, (true, 5, -1) merged with (false, 7, 9) gives (true, 5, 9).
         */
        LegacyRegistrySnapshot merge(LegacyRegistrySnapshot other) {
            return new LegacyRegistrySnapshot(found || other.found,
                    halfSlabId >= 0 ? halfSlabId : other.halfSlabId,
                    doubleSlabId >= 0 ? doubleSlabId : other.doubleSlabId);
        }
    }

    /**
     * Archives overworld sections outside the supported height range, adds a bedrock floor when
     * any were archived, and converts legacy Depths slab blocks to their FFD counterparts once
     * per chunk.
     */
    public static void migrateChunkNbt(World world, NBTTagCompound level) {
        // Runs only for worlds whose info carries the migration mark, which finishWorldInfoLoad
        // sets.
        if (!enabled || !isMigrated(world) || level == null) return;
        // Height archiving is done first and only in dimension 0, so the slab pass below never
        // sees the archived sections.
        if (isMigratedOverworld(world)) {
            NBTTagList archived = archiveUnsupportedSections(world, level);
            // The floor is added only when something is archived and the chunk has no floor marker
            // from an earlier pass or save.
            if (!archived.func_82582_d() && level.func_74762_e(BEDROCK_FLOOR_MARKER) < 1) {
                ensureBedrockFloor(level);
            }
        }

        // CHUNK_MARKER makes the slab conversion run once per chunk, since rewriting ids twice
        // would be wrong once the old ids could match new blocks.
        if (level.func_74762_e(CHUNK_MARKER) >= 1) return;
        DepthsMigrationWorldInfo info = (DepthsMigrationWorldInfo) world.func_72912_H();
        int oldHalf = info.beanutils$getDepthsHalfSlabId();
        int oldDouble = info.beanutils$getDepthsDoubleSlabId();
        // With no legacy slab ids known, nothing can be converted, but the chunk is still marked
        // so this is not checked again.
        if (oldHalf < 0 && oldDouble < 0) {
            level.func_74768_a(CHUNK_MARKER, 1);
            return;
        }

        // The array order follows slab metadata values 0 to 3; absent FFD blocks show up as -1,
        // and migrateSlabSection skips those cells.
        int[] halfTargets = blockIds("cobbled_deepslate_slab", "polished_deepslate_slab",
                "deepslate_brick_slab", "deepslate_tile_slab");
        int[] doubleTargets = blockIds("cobbled_deepslate_double_slab",
                "polished_deepslate_double_slab", "deepslate_brick_double_slab",
                "deepslate_tile_double_slab");
        NBTTagList sections = level.func_150295_c("Sections", 10);
        int replacements = 0;
        for (int sectionIndex = 0; sectionIndex < sections.func_74745_c(); sectionIndex++) {
            replacements += migrateSlabSection(sections.func_150305_b(sectionIndex),
                    oldHalf, oldDouble, halfTargets, doubleTargets);
        }
        level.func_74768_a(CHUNK_MARKER, 1);
        if (replacements > 0 && log != null) {
            log.info("Converted {} legacy Depths Update slab blocks in chunk {}, {}.",
                    replacements, level.func_74762_e("xPos"), level.func_74762_e("zPos"));
        }
    }

    /**
     * Marks a chunk tag as migrated and reattaches the sections that were archived on load
     * because they lie outside the supported height range.
     */
    public static void markChunkNbt(World world, NBTTagCompound level) {
        // Sets the chunk marker unconditionally and, in the overworld, the floor marker even if no
        // floor was added, so later loads skip both passes.
        if (!enabled || !isMigrated(world) || level == null) return;
        level.func_74768_a(CHUNK_MARKER, 1);
        if (isMigratedOverworld(world)) {
            level.func_74768_a(BEDROCK_FLOOR_MARKER, 1);
        }
        // Reattaches sections held since migrateChunkNbt under ARCHIVED_SECTIONS, so out-of-range
        // terrain stays in the saved NBT.
        NBTTagList archived = findArchivedSections(world, level.func_74762_e("xPos"),
                level.func_74762_e("zPos"));
        if (archived != null && !archived.func_82582_d()) {
            level.func_74782_a(ARCHIVED_SECTIONS, archived.func_74737_b());
        }
    }

    /**
     * Returns every archived section for the chunk, both earlier and new, and registers a
     * non-empty list for markChunkNbt to find.
     */
    private static NBTTagList archiveUnsupportedSections(World world, NBTTagCompound level) {
        NBTTagList sections = level.func_150295_c("Sections", 10);
        int before = sections.func_74745_c();
        // Section Y -4 to 19 covers blocks -64 to 19*16+15 = 319, which matches the range named in
        // the warning.
        NBTTagList archived = extractUnsupportedSections(level, -4, 19);
        // The removed count is the drop in list size, which counts only newly removed sections,
        // not those archived on an earlier save.
        int removed = before - sections.func_74745_c();
        if (!archived.func_82582_d()) {
            rememberArchivedSections(world, level.func_74762_e("xPos"), level.func_74762_e("zPos"),
                    archived);
        }
        // If only previously archived sections exist, they are remembered but not added to the
        // running total or the warning.
        if (removed <= 0) return archived;

        long total = archivedSectionCount.addAndGet(removed);
        if (archivedSectionWarning.compareAndSet(false, true) && log != null) {
            log.warn("This Depths Update save contains terrain outside Farmer's Future Delight's "
                    + "Y=-64..319 range. BeanUtils is archiving those inaccessible sections under "
                    + "'{}' while loading; they remain in chunk NBT when the chunk is saved but are "
                    + "not available in-game. First affected chunk: {}, {}; sections removed there: "
                    + "{}; running total: {}.",
                    ARCHIVED_SECTIONS, level.func_74762_e("xPos"), level.func_74762_e("zPos"),
                    removed, total);
        }
        return archived;
    }

    /**
     * Starts from any list already stored under ARCHIVED_SECTIONS and appends sections whose Y
     * lies outside the inclusive range, removing them from Sections.
     */
    static NBTTagList extractUnsupportedSections(NBTTagCompound level, int minSectionY,
            int maxSectionY) {
        NBTTagList archived = level.func_150297_b(ARCHIVED_SECTIONS, 9)
                ? level.func_150295_c(ARCHIVED_SECTIONS, 10).func_74737_b() : new NBTTagList();
        NBTTagList sections = level.func_150295_c("Sections", 10);
        // Iterates backwards so removing index i does not shift entries that have not been checked
        // yet.
        for (int i = sections.func_74745_c() - 1; i >= 0; i--) {
            // Y is read as a signed byte, so negative section heights compare as intended. With
            // the range -4 to 19, sections -5 and 20 are moved and -4 stays.
            int sectionY = sections.func_150305_b(i).func_74771_c("Y");
            if (sectionY < minSectionY || sectionY > maxSectionY) {
                archived.func_74742_a(sections.func_74744_a(i));
            }
        }
        return archived;
    }

    /**
     * Finds or creates the section at Y -4 and overwrites the first 256 block indices of it, then
     * sets the floor marker so the caller does not repeat it.
     */
    static void ensureBedrockFloor(NBTTagCompound level) {
        NBTTagList sections = level.func_150295_c("Sections", 10);
        NBTTagCompound bottom = null;
        for (int i = 0; i < sections.func_74745_c(); i++) {
            NBTTagCompound candidate = sections.func_150305_b(i);
            if (candidate.func_74771_c("Y") == -4) {
                bottom = candidate;
                break;
            }
        }
        // A new section gets zeroed Blocks, Data and light arrays of standard size and is appended
        // to Sections.
        if (bottom == null) {
            bottom = new NBTTagCompound();
            bottom.func_74774_a("Y", (byte) -4);
            bottom.func_74773_a("Blocks", new byte[4096]);
            bottom.func_74773_a("Data", new byte[2048]);
            bottom.func_74773_a("BlockLight", new byte[2048]);
            bottom.func_74773_a("SkyLight", new byte[2048]);
            sections.func_74742_a(bottom);
        }
        byte[] blocks = bottom.func_74770_j("Blocks");
        byte[] data = bottom.func_74770_j("Data");
        // Arrays of the wrong size are replaced with zeroed ones of the expected size, so the
        // index loops cannot overrun them.
        if (blocks.length != 4096) blocks = new byte[4096];
        if (data.length != 2048) data = new byte[2048];

        // When an int Palette exists, the blocks store a palette index instead of a raw id, so the
        // fixed state value is looked up or appended to the palette first.
        if (bottom.func_150297_b("Palette", 11)) {
            int[] palette = bottom.func_74759_k("Palette");
            int bedrockState = 112;
            int paletteIndex = -1;
            for (int i = 0; i < palette.length; i++) {
                if (palette[i] == bedrockState) {
                    paletteIndex = i;
                    break;
                }
            }
            if (paletteIndex < 0) {
                paletteIndex = palette.length;
                palette = Arrays.copyOf(palette, palette.length + 1);
                palette[paletteIndex] = bedrockState;
                bottom.func_74783_a("Palette", palette);
            }
            // The palette index is split with its high bits in Blocks and its low four bits in the
            // Data nibble. For example, index 37 writes 2 into Blocks and 5 into Data.
            for (int index = 0; index < 256; index++) {
                blocks[index] = (byte) (paletteIndex >>> 4);
                setNibble(data, index, paletteIndex);
            }
        } else {
            // Without a palette, each cell takes the fixed raw id with metadata 0, and Add or Add2
            // nibbles are cleared when those arrays have the expected size, so no extra high bits
            // remain on the id.
            byte[] add = bottom.func_150297_b("Add", 7) ? bottom.func_74770_j("Add") : null;
            byte[] add2 = bottom.func_150297_b("Add2", 7) ? bottom.func_74770_j("Add2") : null;
            for (int index = 0; index < 256; index++) {
                blocks[index] = 7;
                setNibble(data, index, 0);
                if (add != null && add.length == 2048) setNibble(add, index, 0);
                if (add2 != null && add2.length == 2048) setNibble(add2, index, 0);
            }
            if (add != null) bottom.func_74773_a("Add", add);
            if (add2 != null) bottom.func_74773_a("Add2", add2);
        }
        bottom.func_74773_a("Blocks", blocks);
        bottom.func_74773_a("Data", data);
        // The arrays are written back even when unchanged, because they may be new replacement
        // arrays rather than the ones read from the tag.
        level.func_74768_a(BEDROCK_FLOOR_MARKER, 1);
    }

    private static void rememberArchivedSections(World world, int chunkX, int chunkZ,
            NBTTagList sections) {
        // A later call for the same chunk replaces the earlier list.
        synchronized (ARCHIVED_BY_WORLD) {
            Map<Long, NBTTagList> chunks = ARCHIVED_BY_WORLD.computeIfAbsent(world,
                    ignored -> new HashMap<>());
            chunks.put(chunkKey(chunkX, chunkZ), sections);
        }
    }

    private static NBTTagList findArchivedSections(World world, int chunkX, int chunkZ) {
        synchronized (ARCHIVED_BY_WORLD) {
            Map<Long, NBTTagList> chunks = ARCHIVED_BY_WORLD.get(world);
            return chunks == null ? null : chunks.get(chunkKey(chunkX, chunkZ));
        }
    }

    /**
     * x fills the low 32 bits and z the high 32 bits; masking stops a negative x from
     * sign-extending over z. For example, x = -1, z = 2 gives 0x00000002FFFFFFFF.
     */
    private static long chunkKey(int x, int z) {
        return (x & 0xFFFF_FFFFL) | ((z & 0xFFFF_FFFFL) << 32);
    }

    /** Rewrites a Depths Update item id in stack NBT, splitting the old slab item by its damage value. */
    public static void migrateItemStackNbt(NBTTagCompound stack) {
        // Stacks without a string id, with an unparsable id, from another namespace or not in
        // ITEM_RENAMES are left untouched.
        if (!enabled || stack == null || !stack.func_150297_b("id", 8)) return;
        ResourceLocation id;
        try {
            id = new ResourceLocation(stack.func_74779_i("id"));
        } catch (RuntimeException invalid) {
            return;
        }
        if (!DEPTHS.equals(id.func_110624_b())) return;
        String targetPath = ITEM_RENAMES.get(id.func_110623_a());
        if (targetPath == null) return;
        // The old half slab item packed four variants into its damage value; the low three bits
        // pick the FFD slab and bit 8 is kept in Damage.
        if ("deepslate_slab_half".equals(id.func_110623_a())) {
            int metadata = stack.func_74765_d("Damage") & 0xffff;
            String[] slabs = {"cobbled_deepslate_slab", "polished_deepslate_slab",
                    "deepslate_brick_slab", "deepslate_tile_slab"};
            // For example, Damage 10 gives 10 & 7 = 2, so deepslate_brick_slab, and Damage becomes
            // 10 & 8 = 8. Values 4 to 7 keep cobbled_deepslate_slab and leave Damage unchanged.
            if ((metadata & 7) < slabs.length) {
                targetPath = slabs[metadata & 7];
                stack.func_74777_a("Damage", (short) (metadata & 8));
            }
        }
        stack.func_74778_a("id", FFD + ":" + targetPath);
    }

    /**
     * Package-private views of the rename tables; the maps are unmodifiable.
     */
    static Map<String, String> blockRenames() { return BLOCK_RENAMES; }
    static Map<String, String> itemRenames() { return ITEM_RENAMES; }
    static Map<String, String> soundRenames() { return SOUND_RENAMES; }

    /**
     * Returns the number of cells rewritten. Sections with wrong-sized Blocks or Data arrays, or
     * with fewer than four targets per kind, are left unchanged and count 0.
     */
    static int migrateSlabSection(NBTTagCompound section, int oldHalf, int oldDouble,
            int[] halfTargets, int[] doubleTargets) {
        byte[] blocks = section.func_74770_j("Blocks");
        byte[] data = section.func_74770_j("Data");
        byte[] add = section.func_150297_b("Add", 7) ? section.func_74770_j("Add") : null;
        if (blocks.length != 4096 || data.length != 2048
                || halfTargets.length < 4 || doubleTargets.length < 4) return 0;

        int replacements = 0;
        for (int index = 0; index < 4096; index++) {
            // The full legacy id joins the Blocks byte with the Add nibble as bits 8 to 11. For
            // example, Blocks 0x9C with Add nibble 1 gives id 0x19C = 412.
            int id = (blocks[index] & 0xff) | (add == null ? 0 : nibble(add, index) << 8);
            int metadata = nibble(data, index);
            int targetId = -1;
            int targetMeta = 0;
            // Metadata values 0 to 3 pick the variant; half slabs keep bit 8 as their target
            // metadata, while double slabs always get metadata 0.
            if (id == oldHalf && (metadata & 7) < 4) {
                targetId = halfTargets[metadata & 7];
                targetMeta = metadata & 8;
            } else if (id == oldDouble && (metadata & 7) < 4) {
                targetId = doubleTargets[metadata & 7];
            }
            if (targetId < 0) continue;
            blocks[index] = (byte) targetId;
            // A target id above 255 needs the high nibble, so an Add array is created if the
            // section had none; otherwise the high nibble is still overwritten, clearing any stale
            // bits.
            if (targetId > 255 && add == null) add = new byte[2048];
            if (add != null) setNibble(add, index, targetId >>> 8);
            setNibble(data, index, targetMeta);
            replacements++;
        }
        // Blocks and Data are written back even when no cell matched; Add is written only when it
        // exists.
        section.func_74773_a("Blocks", blocks);
        section.func_74773_a("Data", data);
        if (add != null) section.func_74773_a("Add", add);
        return replacements;
    }

    /**
     * True only when the world info implements DepthsMigrationWorldInfo and already carries the
     * migration mark.
     */
    private static boolean isMigrated(World world) {
        return world != null && world.func_72912_H() instanceof DepthsMigrationWorldInfo
                && ((DepthsMigrationWorldInfo) world.func_72912_H()).beanutils$isDepthsFfdMigration();
    }

    /**
     * Also requires world.field_73011_w to be non-null and to report dimension 0.
     */
    private static boolean isMigratedOverworld(World world) {
        return isMigrated(world) && world.field_73011_w != null
                && world.field_73011_w.getDimension() == 0;
    }

    private static void markWorldMigration() {
        pendingWorldMigration = true;
    }

    /**
     * Logs only; the registry mapping stays unresolved.
     */
    private static void warnMissingTarget(String kind, ResourceLocation source,
            String targetPath) {
        if (log != null) {
            log.error("Cannot migrate Depths Update {} {}: Farmer's Future Delight target {}:{} "
                    + "is disabled or absent.", kind, source, FFD, targetPath);
        }
    }

    /**
     * Keeps the set's insertion order, so the rename maps iterate in the same order as the path
     * lists.
     */
    private static Map<String, String> identityMap(Set<String> paths) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String path : paths) result.put(path, path);
        return result;
    }

    /**
     * Yields -1 for any FFD block that is not registered, one entry per path in the given order.
     */
    private static int[] blockIds(String... paths) {
        int[] result = new int[paths.length];
        for (int i = 0; i < paths.length; i++) {
            Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(FFD, paths[i]));
            result[i] = block == null ? -1 : Block.func_149682_b(block);
        }
        return result;
    }

    /**
     * Two 4-bit values share a byte: an even index uses the low nibble and an odd index the high
     * one. For example, index 5 reads the high nibble of byte 2.
     */
    private static int nibble(byte[] values, int index) {
        int value = values[index >> 1] & 0xff;
        return (index & 1) == 0 ? value & 0x0f : value >>> 4;
    }

    /**
     * Only the addressed nibble changes, and value is masked to four bits, so a caller passing 37
     * stores 5.
     */
    private static void setNibble(byte[] values, int index, int value) {
        int position = index >> 1;
        int old = values[position] & 0xff;
        values[position] = (byte) ((index & 1) == 0
                ? (old & 0xf0) | (value & 0x0f)
                : (old & 0x0f) | ((value & 0x0f) << 4));
    }
}
