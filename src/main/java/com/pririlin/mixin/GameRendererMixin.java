/*
 * Hooks the target class's close() so that ReznovGhost.close() runs each time that method
 * finishes.
 */
package com.pririlin.mixin;

import com.pririlin.ReznovGhost;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class GameRendererMixin {

    /**
     * RETURN injects before each normal return, so the call is skipped if close() throws.
     */
    @Inject(method = "close()V", at = @At("RETURN"))
    private void onClose(CallbackInfo ci) {
        ReznovGhost.close();
    }
}
