/*
 * Checks that the tooltip guard adds no line to backpack tooltips while other items get their one
 * line. It also checks that backpacks get that line back once the guard's private static enabled
 * flag is turned off by reflection.
 */
package com.bean.beanutils.compat.thaumcraft;

import static org.junit.Assert.assertEquals;

import com.bean.beanutils.HostRunner;
import com.cleanroommc.retrosophisticatedbackpacks.item.BackpackItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(HostRunner.class)
public class BackpackAspectTooltipGuardTest {
    /**
     * Posts a tooltip event for a fresh stack of the item with an empty list and counts the lines
     * that listeners added.
     */
    private static int lines(Item item) {
        List<String> toolTip = new ArrayList<>();
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(item), toolTip));
        return toolTip.size();
    }

    @Test
    public void backpacksGetNoAspectLinesUnlessOff() throws Exception {
        Item backpack = new BackpackItem() { };
        // A backpack subclass gets no lines, while a plain item gets exactly one.
        assertEquals(0, lines(backpack));
        assertEquals(1, lines(new Item()));
        Field enabled = BackpackAspectTooltipGuard.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Static field, so the target object is null; the finally block turns it back on so later
        // tests see the guard active.
        enabled.set(null, false);
        try {
            assertEquals(1, lines(backpack));
        } finally {
            enabled.set(null, true);
        }
    }
}
