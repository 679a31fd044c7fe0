// Stand-in for Minecraft's text field: each typed character is appended and the text handed to the changed listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Appends with no cursor or length cap; the game's field inserts at the cursor, 32
        // characters by default.
        text += chr;
        changedListener.accept(text);
        return true;
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(null, text.isEmpty() ? placeholder : class_2561.method_43470(text), method_46426() + 4, method_46427() + 6, 0xE0E0E0);
    }
}
