// Stand-in for Minecraft's GPU sampler of a texture.
package net.minecraft;

public class class_12137 {}
