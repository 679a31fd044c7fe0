// Stand-in for Minecraft's clickable widget: a box that draws its message; a click inside it calls method_25348.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364 {
    private final int x, y, width, height;
    private class_2561 message;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
    }

    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27535(null, message, x, y, 0xFFFFFF);
    }

    protected void method_47399(class_6382 builder) {}

    public void method_25348(double mouseX, double mouseY) {}

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any button counts and no sound plays; the game's widget also needs to be active and
        // visible and the button valid.
        if (!method_25405(mouseX, mouseY)) return false;
        method_25348(mouseX, mouseY);
        return true;
    }

    public boolean method_25405(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }
}
