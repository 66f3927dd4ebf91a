// Stand-in for Minecraft's BuiltBuffer: the built vertices, 6 indices a quad, and the index bytes sorted for the camera.
package net.minecraft;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Comparator;
import java.util.function.ToDoubleFunction;

import org.joml.Vector3f;

/**
 * Holds built vertices and their draw parameters, and writes camera-sorted quad indices into the
 * allocator just past the vertices.
 */
public class class_9801 implements AutoCloseable {
    private final ByteBuffer vertices;
    private final class_4574 parameters;
    private ByteBuffer sorted;
    public boolean closed;

    class_9801(ByteBuffer vertices, int count, VertexFormat format) {
        this.vertices = vertices;
        // The index count always treats vertices as quads, 8 giving 12, whereas Minecraft derives
        // it from the draw mode.
        parameters = new class_4574(format, count, count / 4 * 6, VertexFormat.class_5595.SHORT);
    }

    public class_4574 method_60822() { return parameters; }

    public ByteBuffer method_60818() { return vertices; }

    /** Orders the quads by the sorter's key of their centres and writes their indices after the vertices. */
    public void method_60819(class_9799 allocator, ToDoubleFunction<Vector3f> sorter) {
        int size = parameters.comp_749().getVertexSize(), quads = parameters.comp_750() / 4;
        double[] keys = new double[quads];
        Integer[] order = new Integer[quads];
        for (int quad = 0; quad < quads; quad++) {
            Vector3f centre = new Vector3f();
            for (int at = quad * 4 * size; at < (quad + 1) * 4 * size; at += size)
                centre.add(vertices.getFloat(at), vertices.getFloat(at + 4), vertices.getFloat(at + 8));
            keys[quad] = sorter.applyAsDouble(centre.div(4));
            order[quad] = quad;
        }
        Arrays.sort(order, Comparator.comparingDouble(quad -> keys[quad]));
        sorted = allocator.buffer.slice(vertices.limit(), parameters.comp_751() * 2).order(ByteOrder.nativeOrder());
        for (int quad : order)
            for (int corner : new int[] {0, 1, 2, 2, 3, 0}) sorted.putShort((short) (quad * 4 + corner));
        sorted.flip();
    }

    public ByteBuffer method_60821() { return sorted; }

    @Override
    public void close() { closed = true; }

    public record class_4574(VertexFormat comp_749, int comp_750, int comp_751, VertexFormat.class_5595 comp_753) {}
}
