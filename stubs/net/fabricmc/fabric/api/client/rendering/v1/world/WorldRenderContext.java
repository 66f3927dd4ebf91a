// Stand-in for Fabric API's WorldRenderContext: a fresh matrix stack and the world's render state with the camera.
package net.fabricmc.fabric.api.client.rendering.v1.world;

import net.minecraft.class_243;
import net.minecraft.class_4587;

public class WorldRenderContext {
    private final class_4587 matrices = new class_4587();
    private final WorldState state;

    public WorldRenderContext(class_243 camera) { state = new WorldState(new CameraState(camera)); }

    public class_4587 matrices() { return matrices; }

    public WorldState worldState() { return state; }

    /** Stands in for the game's world render state. */
    public static class WorldState {
        public final CameraState field_63082;

        WorldState(CameraState camera) { field_63082 = camera; }
    }

    /** Stands in for the game's camera render state: where the camera is. */
    public static class CameraState {
        public final class_243 field_63078;

        CameraState(class_243 position) { field_63078 = position; }
    }
}
