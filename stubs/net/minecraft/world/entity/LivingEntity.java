// Stand-in for Minecraft's LivingEntity: mob effects that count down, and attributes.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();

    public LivingEntity(Level level, UUID uuid) {
        super(level, uuid);
        attributes.put(Attributes.f_22279_, new AttributeInstance(Attributes.f_22279_.defaultValue()));
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    public boolean m_7292_(MobEffectInstance instance) {
        // This replaces any instance of the same effect and returns true, while Minecraft merges
        // it with an existing instance, keeping the stronger or longer one, and may return false.
        activeEffects.put(instance.effect(), instance);
        return true;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** One tick of every effect; expired ones are removed. */
    public void tickEffects() {
        activeEffects.values().removeIf(effect -> !effect.tick());
    }
}
