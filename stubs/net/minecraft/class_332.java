// Stand-in for Minecraft's draw context: prints one line a draw (kind, position, colour, what) instead of rendering.
package net.minecraft;

public class class_332 {
    private int[] scissor;

    private static void print(String kind, int x, int y, int color, Object what) {
        System.out.println(kind + " " + x + "," + y + " " + Integer.toHexString(color).toUpperCase() + " " + what);
    }

    private void text(String kind, class_2561 text, int x, int y, int color) {
        // Only text is clipped here; the game clips every draw.
        if (scissor == null || x >= scissor[0] && y >= scissor[1] && x < scissor[2] && y < scissor[3]) print(kind, x, y, color, text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        text("text", text, x, y, color);
        return x;
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        text("text", text, x, y, color);
        return x;
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        text("centered", text, centerX, y, color);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        print("fill", x1, y1, color, "to " + x2 + "," + y2);
    }

    public void method_49601(int x, int y, int width, int height, int color) {
        print("border", x, y, color, width + "x" + height);
    }

    /**
     * Replaces the one region; the game pushes onto a stack that method_44380 pops.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void method_44380() {
        scissor = null;
    }
}
