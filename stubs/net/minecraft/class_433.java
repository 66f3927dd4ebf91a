// Stand-in for Minecraft's GameMenuScreen, the target of OptionsScreenMixin; the launcher opens the merged menu.
package net.minecraft;

public class class_433 extends class_437 {
    protected class_433() { super(class_2561.method_43473()); }
}
