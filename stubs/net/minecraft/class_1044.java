// Stand-in for Minecraft's AbstractTexture: its GPU view and sampler.
package net.minecraft;

import com.mojang.blaze3d.textures.GpuTextureView;

public record class_1044(GpuTextureView method_71659, class_12137 method_75484) {}
