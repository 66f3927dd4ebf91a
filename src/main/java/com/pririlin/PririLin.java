package com.pririlin;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class PririLin implements ModInitializer {

    public static final String MOD_ID = "pririlin";

    public static final class_2960 THE_NUMBERS_ID =
            class_2960.method_60655(MOD_ID, "the_numbers");

    public static class_3414 THE_NUMBERS_SOUND;

    /**
     * The sound is registered under pririlin:the_numbers. The client plays it through
     * THE_NUMBERS_ID, so both sides must use the same id.
     */
    @Override
    public void onInitialize() {
        // Registra o SoundEvent
        THE_NUMBERS_SOUND = class_3414.method_47908(THE_NUMBERS_ID);
        class_2378.method_10230(class_7923.field_41172, THE_NUMBERS_ID, THE_NUMBERS_SOUND);
    }
}
