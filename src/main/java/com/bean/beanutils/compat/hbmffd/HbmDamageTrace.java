/*
 * Logs the attack, hurt and damage events whose source is an HbmIndirectDamageSource, up to one
 * limit shared by all three event types. Each handler runs at LOWEST priority and also receives
 * canceled events, so it records the amount and cancel state after other listeners have acted.
 * Each handler passes a phase name, the source, the target's class name, the amount and the cancel
 * flag to log. The private constructor leaves INSTANCE as the only instance to register with the
 * event bus.
 */
package com.bean.beanutils.compat.hbmffd;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.util.DamageSource;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logs the first few damage events caused by adapted HBM damage sources.
 */
public final class HbmDamageTrace {
    public static final HbmDamageTrace INSTANCE = new HbmDamageTrace();

    private static final Logger LOGGER = LogManager.getLogger("BeanUtils/HBM-FFD");
    private static final int LOG_LIMIT = 24;

    /**
     * Counts matching events across all three handlers; atomic because events can arrive on more
     * than one thread.
     */
    private final AtomicInteger logged = new AtomicInteger();

    private HbmDamageTrace() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onAttack(LivingAttackEvent event) {
        log("LivingAttackEvent", event.getSource(), event.getEntityLiving().getClass().getName(),
                event.getAmount(), event.isCanceled());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onHurt(LivingHurtEvent event) {
        log("LivingHurtEvent", event.getSource(), event.getEntityLiving().getClass().getName(),
                event.getAmount(), event.isCanceled());
    }

    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = true)
    public void onDamage(LivingDamageEvent event) {
        log("LivingDamageEvent", event.getSource(), event.getEntityLiving().getClass().getName(),
                event.getAmount(), event.isCanceled());
    }

    private void log(String phase, DamageSource source, String target, float amount, boolean canceled) {
        // The counter advances only after the amount and source checks pass, because ||
        // short-circuits, so zero-damage or non-HBM events never use up the budget. With LOG_LIMIT
        // 24, getAndIncrement returns 0 through 23 for the first 24 matching events, which log,
        // and every later one returns early.
        if (amount <= 0.0F || !(source instanceof HbmIndirectDamageSource) || logged.getAndIncrement() >= LOG_LIMIT)
            return;

        // Canceled events log at warn level so a shot blocked by another listener stands out from
        // shots that went through.
        if (canceled) {
            LOGGER.warn("Adapted HBM shot {} was canceled: target={}, type={}, amount={}",
                    phase, target, source.func_76355_l(), amount);
        } else {
            LOGGER.info("Adapted HBM shot reached {}: target={}, type={}, amount={}",
                    phase, target, source.func_76355_l(), amount);
        }
    }
}
