/*
 * Builds a settings page of four stacked buttons that read and change the static fields of
 * NumbersConfig. Each option button changes its value, rebuilds its own label from the new value,
 * then calls NumbersConfig.save(), so every click is persisted at once. The labels come from
 * modeLabelFor and sizeLabelFor. Both Done and the close override return control to the parent
 * given to the constructor.
 */
package com.pririlin;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class TheNumbersSettingsScreen extends class_437 {

    /**
     * Restored both by the Done button and by the close override.
     */
    private final class_437 parent;

    public TheNumbersSettingsScreen(class_437 parent) {
        super(class_2561.method_43470("The Numbers Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Buttons are 200 wide, so centerX - 100 centres them. Rows step down by 25, with a 40 gap
        // before Done. For example, a height of 240 gives startY 70, rows at 70, 95 and 120, and
        // Done at 160.
        int centerX = this.field_22789 / 2;
        int startY  = this.field_22790 / 2 - 50;

        // Mod toggle 
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Mod: " + (NumbersConfig.modEnabled ? "ON" : "OFF")),
                btn -> {
                    NumbersConfig.modEnabled = !NumbersConfig.modEnabled;
                    // The label text is set when the button is built, so it has to be rebuilt here
                    // or it would keep showing the old state.
                    btn.method_25355(class_2561.method_43470("Mod: " + (NumbersConfig.modEnabled ? "ON" : "OFF")));
                    NumbersConfig.save();
                }
        ).method_46433(centerX - 100, startY).method_46437(200, 20).method_46431());

        // Number mode 
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Number Style: " + modeLabelFor(NumbersConfig.numberMode)),
                btn -> {
                    NumbersConfig.NumberMode[] modes = NumbersConfig.NumberMode.values();
                    // Moving forward by ordinal modulo the constant count wraps the last declared
                    // constant back to the first. With three constants, ordinal 2 gives (2 + 1) %
                    // 3 = 0.
                    NumbersConfig.numberMode = modes[(NumbersConfig.numberMode.ordinal() + 1) % modes.length];
                    btn.method_25355(class_2561.method_43470("Number Style: " + modeLabelFor(NumbersConfig.numberMode)));
                    NumbersConfig.save();
                }
        ).method_46433(centerX - 100, startY + 25).method_46437(200, 20).method_46431());

        // Number size 
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Number Size: " + sizeLabelFor(NumbersConfig.numberSize)),
                btn -> {
                    NumbersConfig.NumberSize[] sizes = NumbersConfig.NumberSize.values();
                    // The same wrap-around cycle is applied to the size constants.
                    NumbersConfig.numberSize = sizes[(NumbersConfig.numberSize.ordinal() + 1) % sizes.length];
                    btn.method_25355(class_2561.method_43470("Number Size: " + sizeLabelFor(NumbersConfig.numberSize)));
                    NumbersConfig.save();
                }
        ).method_46433(centerX - 100, startY + 50).method_46437(200, 20).method_46431());

        // Done
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"),
                btn -> this.field_22787.method_1507(parent)
        ).method_46433(centerX - 100, startY + 90).method_46437(200, 20).method_46431());
    }

    /**
     * There is no default branch, so this switch compiles only while it covers every NumberMode
     * constant. Adding a constant forces a label to be added here.
     */
    private String modeLabelFor(NumbersConfig.NumberMode mode) {
        return switch (mode) {
            case STILL          -> "Still";
            case LEFT_TO_RIGHT  -> "Left to Right";
            case RIGHT_TO_LEFT  -> "Right to Left";
        };
    }

    private String sizeLabelFor(NumbersConfig.NumberSize size) {
        return switch (size) {
            case SMALL  -> "Small";
            case MEDIUM -> "Medium";
            case BIG    -> "Big";
        };
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        // The text is centred horizontally, 80 above the middle and so 30 above the first row, in
        // opaque white. It is drawn after the super call so it sits over what that call renders.
        guiGraphics.method_27534(this.field_22793, this.field_22785,
                this.field_22789 / 2, this.field_22790 / 2 - 80, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        // This goes back to the stored parent instead of running the inherited close behaviour.
        this.field_22787.method_1507(parent);
    }
}
