// Stand-in for Blaze3d's RenderSystem: the device, the projection's vertex sorting, the model-view matrix and uniforms.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;

import java.util.function.ToDoubleFunction;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public final class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();

    public static GpuDevice getDevice() { return DEVICE; }

    public static ProjectionType getProjectionType() { return ProjectionType.PERSPECTIVE; }

    public static Matrix4fc getModelViewMatrix() { return new Matrix4f(); }

    public static DynamicUniforms getDynamicUniforms() { return new DynamicUniforms(); }

    public static void bindDefaultUniforms(RenderPass pass) {}

    public enum ProjectionType {
        PERSPECTIVE;

        /** Farthest from the camera first. */
        public ToDoubleFunction<Vector3f> method_65045() { return centre -> -centre.lengthSquared(); }
    }

    /** Stands in for the game's per-draw uniforms: the values, written into a buffer of their own. */
    public static class DynamicUniforms {
        public GpuBufferSlice method_71106(Matrix4fc modelView, Vector4fc colour, Vector3fc offset, Matrix4fc texture) {
            GpuBuffer buffer = new GpuBuffer(156);
            modelView.get(0, buffer.data);
            colour.get(64, buffer.data);
            offset.get(80, buffer.data);
            texture.get(92, buffer.data);
            return buffer.slice(0, 156);
        }
    }
}
