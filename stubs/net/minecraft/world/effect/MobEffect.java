// Stand-in for Minecraft's MobEffect: a kind of effect, found by its registry name.
package net.minecraft.world.effect;

public class MobEffect {
}
