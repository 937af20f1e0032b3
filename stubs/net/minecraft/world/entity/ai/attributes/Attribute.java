// Stand-in for Minecraft's Attribute: a kind of attribute and its base value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {
}
