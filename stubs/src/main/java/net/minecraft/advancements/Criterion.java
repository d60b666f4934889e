// Stand-in for Minecraft 1.12.2's Criterion: one condition of an advancement, named by its trigger.
package net.minecraft.advancements;

public class Criterion {
    private final String trigger;

    public Criterion(String trigger) { this.trigger = trigger; }
}
