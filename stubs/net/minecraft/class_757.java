// Stand-in for Minecraft's GameRenderer: only its close.
package net.minecraft;

public class class_757 implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() { closed = true; }
}
