// Stand-in for Minecraft's BufferBuilder: writes each vertex (position through the matrix, colour, UV, light) into the allocator.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.joml.Matrix4fc;
import org.joml.Vector3f;

/**
 * Writes each vertex's fields into the allocator's buffer in call order and counts vertices by
 * position calls.
 */
public class class_287 {
    private final ByteBuffer out;
    private final VertexFormat format;
    private int vertices;

    /**
     * The draw mode argument is ignored here.
     */
    public class_287(class_9799 allocator, VertexFormat.class_5596 mode, VertexFormat format) {
        this.out = allocator.buffer.clear();
        this.format = format;
    }

    public class_287 method_22918(Matrix4fc matrix, float x, float y, float z) {
        Vector3f at = matrix.transformPosition(x, y, z, new Vector3f());
        out.putFloat(at.x).putFloat(at.y).putFloat(at.z);
        vertices++;
        return this;
    }

    public class_287 method_1336(int red, int green, int blue, int alpha) {
        out.put((byte) red).put((byte) green).put((byte) blue).put((byte) alpha);
        return this;
    }

    public class_287 method_22913(float u, float v) {
        out.putFloat(u).putFloat(v);
        return this;
    }

    public class_287 method_22921(int u, int v) {
        out.putShort((short) u).putShort((short) v);
        return this;
    }

    public class_9801 method_60800() {
        return new class_9801(out.slice(0, out.position()).order(ByteOrder.nativeOrder()), vertices, format);
    }
}
