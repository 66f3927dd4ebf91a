// Stand-in for Blaze3d's GpuBuffer: a direct ByteBuffer, and the mapped view of a slice of it.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
    public final ByteBuffer data;
    public boolean closed;

    public GpuBuffer(int size) { data = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()); }

    public GpuBufferSlice slice(long offset, long length) { return new GpuBufferSlice(this, offset, length); }

    @Override
    public void close() { closed = true; }

    public record MappedView(ByteBuffer data) implements AutoCloseable {
        @Override
        public void close() {}
    }
}
