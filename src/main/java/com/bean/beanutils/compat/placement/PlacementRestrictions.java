/*
 * Cancels block placements whose held stack matches a configured item rule. configure parses the
 * config's rule strings into Rule objects and publishes them through the volatile rules and
 * enabled fields. blocks tests a stack against each rule, and onPlace cancels the Forge place
 * event when blocks returns true. Until configure runs, enabled is false and the list is empty, so
 * blocks returns false.
 */
package com.bean.beanutils.compat.placement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.Logger;

public final class PlacementRestrictions {
	public static final PlacementRestrictions INSTANCE = new PlacementRestrictions();
	/**
	 * Replaced as a whole by an unmodifiable list and never mutated, so a reader sees either the
	 * old list or the new one, not one being filled.
	 */
	private static volatile List<Rule> rules = Collections.emptyList();
	private static volatile boolean enabled;
	public static final String ANTIMATTER = "forge:bucketfilled|*|{FluidName:\"blockfluidantimatter\"}";

	private PlacementRestrictions() {
	}

	static final class Rule {
		private final ResourceLocation item;
		private final int metadata;
		private final NBTTagCompound pattern;

		private Rule(ResourceLocation item, int metadata, NBTTagCompound pattern) {
			this.item = item;
			this.metadata = metadata;
			this.pattern = pattern;
		}

		static Rule parse(String entry) throws Exception {
			// Limit 3 keeps any '|' inside the SNBT text in parts[2]. For the ANTIMATTER default
			// this yields forge:bucketfilled, *, and the FluidName compound.
			String[] parts = entry.split("\\|", 3);
			if(parts.length != 3 || !parts[0].trim().matches("[a-z0-9_.-]+:[a-z0-9_./-]+"))
				throw new IllegalArgumentException("Expected namespace:item|metadata or *|{SNBT}");
			// '*' becomes -1, the wildcard. A literal -1 or -2 also parses, but is then rejected
			// below because it is not '*'. Non-numeric text throws NumberFormatException, which
			// configure logs.
			int meta = "*".equals(parts[1].trim()) ? -1 : Integer.parseInt(parts[1].trim());
			if(meta < 0 && !"*".equals(parts[1].trim()))
				throw new IllegalArgumentException("Metadata must be nonnegative or *");
			return new Rule(new ResourceLocation(parts[0].trim()), meta, JsonToNBT.func_180713_a(parts[2].trim()));
		}

		/**
		 * True only when the registry names are equal, metadata is -1 or equals func_77960_j, and
		 * NBTUtil.func_181123_a accepts pattern against the stack's tag. An empty compound stands
		 * in when func_77942_o reports that the stack has no tag.
		 */
		boolean matches(ItemStack stack) {
			return stack != null && !stack.func_190926_b() && item.equals(stack.func_77973_b().getRegistryName()) && (metadata == -1 || metadata == stack.func_77960_j())
					&& NBTUtil.func_181123_a(pattern, stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound(), true);
		}
	}

	public static void configure(Configuration config, Logger log) {
		String category = "world placement restrictions";
		boolean active = config.getBoolean("enabled", category, true, "Block matching world placements/pouring, while allowing inventory use and fluid-handler transfers. Restart required.");
		String[] entries = config.getStringList("rules", category, new String[] {ANTIMATTER}, "One rule per line: item_namespace:item_name|metadata or *|partial SNBT. Matches the item's tag compound, not its full saved ItemStack. Example: forge:bucketfilled|*|{FluidName:\"blockfluidantimatter\"}. Use {} to match any NBT. Additional tags are allowed. Applies to Forge block placement events and FluidUtil world pouring (including Forge bucket dispensers). Does not block arbitrary mod machinery that bypasses those hooks.");

		// Blank lines are skipped without logging; each entry that fails to parse is logged and
		// dropped, so the remaining rules still load.
		List<Rule> parsed = new ArrayList<Rule>();
		for(String entry : entries)
			if(!entry.trim().isEmpty())
				try {
					parsed.add(Rule.parse(entry));
				} catch(Exception invalid) {
					log.error("Ignoring invalid BeanUtils world-placement rule '{}': {}", entry, invalid.getMessage());
				}
		// rules is written before enabled, and blocks reads enabled first. A thread that sees the
		// new enabled value therefore also sees the new list.
		rules = Collections.unmodifiableList(parsed);
		enabled = active;
		log.info("BeanUtils world-placement restrictions: {} ({} valid rules)", active ? "enabled" : "disabled", parsed.size());
	}

	public static boolean blocks(ItemStack stack) {
		if(!enabled || stack == null || stack.func_190926_b())
			return false;
		for(Rule rule : rules)
			if(rule.matches(stack))
				return true;
		return false;
	}

	@SubscribeEvent(priority = EventPriority.HIGHEST)
	public void onPlace(BlockEvent.PlaceEvent event) {
		// The stack in the placing hand is tested. HIGHEST priority cancels the event before
		// lower-priority handlers run.
		if(blocks(event.getPlayer().func_184586_b(event.getHand())))
			event.setCanceled(true);
	}
}
