// Stand-in for Blaze3d's VertexFormat: a vertex size, its draw modes and index types.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;

public class VertexFormat {
    private final int vertexSize;

    public VertexFormat(int vertexSize) { this.vertexSize = vertexSize; }

    public int getVertexSize() { return vertexSize; }

    public GpuBuffer uploadImmediateIndexBuffer(ByteBuffer indices) {
        GpuBuffer buffer = new GpuBuffer(indices.remaining());
        buffer.data.put(indices.duplicate()).flip();
        return buffer;
    }

    public enum class_5596 { QUADS }

    public enum class_5595 { SHORT }
}
