// Stand-in for Minecraft's Framebuffer: its colour and depth views.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

public record class_276(GpuTextureView method_71639, GpuTextureView method_71640) {}
