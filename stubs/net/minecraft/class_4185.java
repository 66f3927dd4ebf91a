// Stand-in for Minecraft's ButtonWidget: a labelled box that runs its action when pressed.
package net.minecraft;

/**
 * A labelled box made through its builder; pressing runs the action.
 */
public class class_4185 {
    public class_2561 message;
    public int x, y, width, height;
    private class_4241 action;

    public static class_7840 method_46430(class_2561 message, class_4241 action) { return new class_7840(message, action); }

    public void method_25355(class_2561 message) { this.message = message; }

    public void press() { action.method_25306(this); }

    /**
     * Only the label is drawn; Minecraft's button also draws its background.
     */
    void render(class_332 context, class_327 renderer) {
        context.method_27534(renderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface class_4241 {
        void method_25306(class_4185 button);
    }

    public static class class_7840 {
        private final class_4185 button = new class_4185();

        class_7840(class_2561 message, class_4241 action) {
            button.message = message;
            button.action = action;
        }

        public class_7840 method_46433(int x, int y) {
            button.x = x;
            button.y = y;
            return this;
        }

        public class_7840 method_46437(int width, int height) {
            button.width = width;
            button.height = height;
            return this;
        }

        public class_4185 method_46431() { return button; }
    }
}
