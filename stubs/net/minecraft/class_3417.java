// Stand-in for Minecraft's SoundEvents: the one game sound the mod plays, with its intermediary name as its id.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14632 = class_3414.method_47908(class_2960.method_60655("minecraft", "field_14632"));
}
