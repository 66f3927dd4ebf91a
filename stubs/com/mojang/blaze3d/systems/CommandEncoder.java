// Stand-in for Blaze3d's CommandEncoder: maps buffer slices and opens render passes.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.nio.ByteOrder;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

public class CommandEncoder {
    public GpuBuffer.MappedView mapBuffer(GpuBufferSlice slice, boolean read, boolean write) {
        return new GpuBuffer.MappedView(slice.buffer().data.slice((int) slice.offset(), (int) slice.length())
                .order(ByteOrder.nativeOrder()));
    }

    /**
     * Nothing is cleared here; Blaze3d clears each target whose clear value is present.
     */
    public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colour, OptionalInt clearColour,
            GpuTextureView depth, OptionalDouble clearDepth) {
        return new RenderPass();
    }
}
