/*
 * Injects into the target's method_25426 so that, after its own buttons are added, one more button
 * opens TheNumbersSettingsScreen with the current page as its parent.
 */
package com.pririlin.mixin;

import com.pririlin.TheNumbersSettingsScreen;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_433;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_433.class)
public abstract class OptionsScreenMixin extends class_437 {

    /**
     * The constructor exists only so this mixin compiles against its superclass. Mixin classes are
     * never instantiated, so the empty text is not used.
     */
    protected OptionsScreenMixin() {
        super(class_2561.method_43473());
    }

    @Inject(method = "method_25426()V", at = @At("RETURN"))
    private void addTheNumbersButton(CallbackInfo ci) {
        // The button is 150 wide at width / 2 - 75, so it is centred, and it sits 30 above the
        // bottom edge.
        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("The Numbers Settings"),
                btn -> this.field_22787.method_1507(new TheNumbersSettingsScreen(this))
        ).method_46433(this.field_22789 / 2 - 75, this.field_22790 - 30).method_46437(150, 20).method_46431());
    }
}
