// Stand-in for Minecraft's EditBox: typed text up to a maximum length, passed to its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    @Override
    public void charTyped(char c) {
        // Characters are only appended at the end, with no cursor, selection or character filter
        // as in Minecraft's EditBox.
        if (value.length() < maxLength) {
            value += c;
            if (responder != null) {
                responder.accept(value);
            }
        }
    }

    @Override
    public void render(GuiGraphics graphics) {
        System.out.printf("  EditBox %d,%d %dx%d: %s%n", x, y, width, height,
                value.isEmpty() && hint != null ? "(" + hint.getString() + ")" : "\"" + value + "\"");
    }
}
