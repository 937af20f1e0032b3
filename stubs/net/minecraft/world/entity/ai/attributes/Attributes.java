// Stand-in for Minecraft's Attributes: movement speed, whose base is 0.1 for players.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22279_ = new Attribute(0.1);

    private Attributes() {
    }
}
