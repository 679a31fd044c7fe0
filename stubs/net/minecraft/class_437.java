// Stand-in for Minecraft's screen: holds its widgets, draws them, and hands clicks, scrolls and typed characters to them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;
    private final List<class_4068> drawables = new ArrayList<>();
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_37067();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        for (class_4068 drawable : drawables) drawable.method_25394(context, mouseX, mouseY, delta);
    }

    // In the game this blurs and darkens the frame, so it belongs once in each frame.
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        System.out.println("background");
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    protected <T extends class_364 & class_4068> T method_37063(T child) {
        return method_37060(method_25429(child));
    }

    protected <T extends class_364> T method_25429(T child) {
        children.add(child);
        return child;
    }

    protected <T extends class_4068> T method_37060(T drawable) {
        drawables.add(drawable);
        return drawable;
    }

    protected void method_37067() {
        drawables.clear();
        children.clear();
    }

    // As in the game, the loop ends at the child that takes the click, so that child may rebuild the list.
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : children) {
            if (child.method_25402(mouseX, mouseY, button)) {
                focused = child;
                return true;
            }
        }
        return false;
    }

    /**
     * Every child is offered the scroll in turn; the game offers it only to the child under the
     * mouse.
     */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        for (class_364 child : children) {
            if (child.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount)) return true;
        }
        return false;
    }

    public boolean method_25400(char chr, int modifiers) {
        return focused != null && focused.method_25400(chr, modifiers);
    }
}
