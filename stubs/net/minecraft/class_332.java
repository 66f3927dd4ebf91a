// Stand-in for Minecraft's DrawContext: places text through its matrix stack, clips it by the scissor stack, and records it.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class class_332 {
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);
    private final Deque<int[]> scissors = new ArrayDeque<>();
    /** The texts drawn, and for each a line with where, how big, what colour and what clip. */
    public final List<String> texts = new ArrayList<>(), lines = new ArrayList<>();

    public Matrix3x2fStack method_51448() { return matrices; }

    public void method_44379(int x1, int y1, int x2, int y2) { scissors.push(new int[] {x1, y1, x2, y2}); }

    public void method_44380() { scissors.pop(); }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        if (color >>> 24 == 0) return; // text of alpha 0 is not drawn
        Vector2f at = matrices.transformPosition(new Vector2f(x, y));
        float scale = matrices.m00();
        int[] clip = scissors.peek();
        if (clip != null && (at.x >= clip[2] || at.x + renderer.method_1727(text) * scale <= clip[0]
                || at.y >= clip[3] || at.y + 9 * scale <= clip[1])) return;
        texts.add(text);
        lines.add(String.format("text \"%s\" %.0f %.0f scale %.0f color %08X", text, at.x, at.y, scale, color)
                + (clip == null ? "" : String.format(" clip %d %d %d %d", clip[0], clip[1], clip[2], clip[3])));
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_51433(renderer, text.string(), centerX - renderer.method_1727(text.string()) / 2, y, color, true);
    }
}
