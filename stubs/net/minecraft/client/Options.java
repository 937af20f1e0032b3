// Stand-in for Minecraft's Options: hideGui is what F1 toggles.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
