// Stand-in for Forge's ModConfig: a registered config spec, its file name and its mod's bus.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;

public record ModConfig(ForgeConfigSpec getSpec, String fileName, IEventBus modBus) {
    public enum Type {
        COMMON
    }
}
