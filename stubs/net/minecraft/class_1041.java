// Stand-in for Minecraft's Window: a scaled size of 427x240.
package net.minecraft;

public class class_1041 {
    public int method_4486() { return 427; }

    public int method_4502() { return 240; }
}
