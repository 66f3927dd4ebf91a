// Stand-in for Blaze3d's GpuTextureView: named by what it shows.
package com.mojang.blaze3d.textures;

public record GpuTextureView(String label) {}
