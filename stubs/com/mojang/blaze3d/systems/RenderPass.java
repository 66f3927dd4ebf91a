// Stand-in for Blaze3d's RenderPass: records what drawIndexed drew, for the launcher to print.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.class_12137;

import org.joml.Vector3f;

public class RenderPass implements AutoCloseable {
    /** The draws since the launcher last cleared it, and the vertex buffer of the latest. */
    public static final List<String> DRAWN = new ArrayList<>();
    public static GpuBuffer lastVertices;

    private RenderPipeline pipeline;
    private final Map<String, GpuTextureView> textures = new HashMap<>();
    private GpuBuffer vertices, indices;

    public void setPipeline(RenderPipeline pipeline) { this.pipeline = pipeline; }

    /**
     * Uniforms are dropped, unlike Blaze3d, which binds them for the draw.
     */
    public void setUniform(String name, GpuBufferSlice value) {}

    public void bindTexture(String name, GpuTextureView view, class_12137 sampler) { textures.put(name, view); }

    public void setVertexBuffer(int slot, GpuBuffer buffer) { vertices = buffer; }

    public void setIndexBuffer(GpuBuffer buffer, VertexFormat.class_5595 type) { indices = buffer; }

    /** The vertices that the indices name, and the mean of their positions. */
    public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instanceCount) {
        int size = pipeline.getVertexFormat().getVertexSize();
        TreeSet<Integer> used = new TreeSet<>();
        for (int i = firstIndex; i < firstIndex + indexCount; i++)
            used.add(baseVertex + Short.toUnsignedInt(indices.data.getShort(i * 2)));
        Vector3f centre = new Vector3f();
        for (int vertex : used)
            centre.add(vertices.data.getFloat(vertex * size), vertices.data.getFloat(vertex * size + 4),
                    vertices.data.getFloat(vertex * size + 8));
        centre.div(used.size());
        DRAWN.add(String.format("world draw %s %d vertices %d indices, centre %.2f %.2f %.2f from camera",
                textures.get("Sampler0").label(), used.size(), indexCount, centre.x, centre.y, centre.z));
        lastVertices = vertices;
    }

    @Override
    public void close() {}
}
