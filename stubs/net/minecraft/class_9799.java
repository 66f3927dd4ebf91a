// Stand-in for Minecraft's BufferAllocator: a direct buffer that builders write into.
package net.minecraft;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class class_9799 implements AutoCloseable {
    final ByteBuffer buffer;
    public boolean closed;

    public class_9799(int size) { buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder()); }

    @Override
    public void close() { closed = true; }
}
