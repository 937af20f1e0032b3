// Stand-in for Minecraft's AbstractWidget: bounds, label, active flag and focus.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private Component message;
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public String label() {
        return message.getString();
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A click on an active widget under the cursor runs it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // There is no visible flag or click sound here; Minecraft's AbstractWidget also requires
        // the widget to be visible and plays a click sound before onClick.
        if (!f_93623_ || button != 0 || !isMouseOver(mouseX, mouseY)) {
            return false;
        }
        onClick();
        return true;
    }

    protected void onClick() {
    }

    public void charTyped(char c) {
    }

    public void render(GuiGraphics graphics) {
        System.out.printf("  %s [%s] %d,%d %dx%d%s%n", getClass().getSimpleName(), label(), x, y, width, height,
                f_93623_ ? "" : " (inactive)");
    }
}
