// Stand-in for Minecraft's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    private final double amount;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
    }

    public UUID id() {
        return id;
    }

    public double m_22218_() {
        return amount;
    }

    /** MULTIPLY_BASE adds base x amount to the value. */
    public enum Operation {
        MULTIPLY_BASE
    }
}
