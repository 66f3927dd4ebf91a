/*
 * Draws a camera-facing figure of seven textured quads three blocks ahead of the player during the
 * world's translucent pass, fading in and out over a 60-tick timer. PririLinClient calls trigger
 * when health gets low, calls tick once per client tick and calls reset on death, while register
 * hooks extractAndDraw in once at startup. On each frame while the timer runs, the quads go into a
 * vertex builder backed by the shared allocator. Their bytes are copied into a reused GPU vertex
 * buffer that only grows, and one indexed draw with the ghost texture goes into the client's
 * render target.
 */
package com.pririlin;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1044;
import net.minecraft.class_10799;
import net.minecraft.class_11285;
import net.minecraft.class_12137;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_7833;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryUtil;

public class ReznovGhost {

    private static final class_2960 REZNOV_TEXTURE =
        class_2960.method_60655(PririLin.MOD_ID, "textures/entity/reznov.png");

    private static final RenderPipeline GHOST_PIPELINE = class_10799.field_56871;
    /**
     * Shared by every frame's vertex builder and the index step; freed only by close.
     */
    private static final class_9799 ALLOCATOR  = new class_9799(786432);
    private static final Vector4f   COLOR_MOD  = new Vector4f(1f, 1f, 1f, 1f);
    private static final Vector3f   MODEL_OFF  = new Vector3f();
    private static final Matrix4f   TEX_MAT    = new Matrix4f();

    // --- Reaproveitamento agressivo ---
    private static class_11285 vertBuf = null;
    
    /**
     * Created lazily within a frame and set back to null after building, so each frame starts an
     * empty builder on the same allocator.
     */
    private static class_287 buffer = null;
    
    /**
     * active tracks timer > 0 after each tick; both are public.
     */
    public  static boolean     active  = false;
    public static int timer   = 0;
    private static final int TOTAL_TICKS = 60;

    /**
     * Stops at zero, so calling it every tick while idle changes nothing.
     */
    public static void tick() {
        if (timer > 0) { timer--; active = timer > 0; }
    }

    /**
     * Restarts the full 60 ticks even if a ghost is already showing.
     */
    public static void trigger() { active = true; timer = TOTAL_TICKS; }
    public static void reset()   { active = false; timer = 0; }

    /**
     * Each registration adds another draw per frame, so this belongs in one-time setup.
     */
    public static void register() {
        WorldRenderEvents.BEFORE_TRANSLUCENT.register(ReznovGhost::extractAndDraw);
    }

    /**
     * Releases the allocator and the GPU vertex buffer; vertBuf is nulled so the size check later
     * treats it as missing.
     */
    public static void close() {
        ALLOCATOR.close();
        if (vertBuf != null) { vertBuf.close(); vertBuf = null; }
        
    }

    // -----------------------------------------------------------------------
    // Adiciona um quad ao buffer existente
    // -----------------------------------------------------------------------
    private static void addQuad(class_287 buf, Matrix4fc mat,
            float x1, float y1, float x2, float y2,
            float u1, float v1, float u2, float v2, int a) {
        // Corners go top-left, bottom-left, bottom-right, top-right, with v1 on the top edge y2 so
        // the texture is not flipped; the white vertex color leaves only alpha to change it.
        buf.method_22918(mat, x1, y2, 0f).method_1336(255,255,255,a).method_22913(u1,v1).method_22921(240,240);
        buf.method_22918(mat, x1, y1, 0f).method_1336(255,255,255,a).method_22913(u1,v2).method_22921(240,240);
        buf.method_22918(mat, x2, y1, 0f).method_1336(255,255,255,a).method_22913(u2,v2).method_22921(240,240);
        buf.method_22918(mat, x2, y2, 0f).method_1336(255,255,255,a).method_22913(u2,v1).method_22921(240,240);
    }

    
    private static void extractAndDraw(WorldRenderContext context) {
        // Nothing is built or uploaded on frames when the ghost is off.
        if (!active || timer <= 0) return;
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1687 == null) return;

        // progress runs from 1 to 0. Alpha rises over the first 20 percent (timer 60 to 48) and
        // falls over the last 25 percent (below 15): timer 54 gives 0.5 and timer 6 gives 0.4. The
        // first frame after trigger is fully transparent.
        float progress = timer / (float) TOTAL_TICKS;
        float alpha = progress > 0.80f ? (1f - progress) / 0.20f
                    : progress < 0.25f ? progress / 0.25f : 1.0f;
        alpha = Math.max(0f, Math.min(1f, alpha));
        int a = (int)(alpha * 255);

        class_4587 matrices = context.matrices();
        class_243 camera = context.worldState().field_63082.field_63078;

        // Posição 3 blocos à frente do player, na direção do yaw
        float yaw = (float) Math.toRadians(client.field_1724.method_36454());
        class_243 playerPos = client.field_1724.method_73189();
        // Yaw 0 puts the figure 3 blocks along +z and yaw 90 along -x; its base sits at the
        // player's y.
        double gx = playerPos.field_1352 - Math.sin(yaw) * 3.0;
        double gy = playerPos.field_1351;
        double gz = playerPos.field_1350 + Math.cos(yaw) * 3.0;

        matrices.method_22903();
        // The pose stack is relative to the camera, so the world position is offset by the camera
        // position before drawing.
        matrices.method_22904(gx - camera.field_1352, gy - camera.field_1351, gz - camera.field_1350);
        // Faz o fantasma olhar para a câmera
        double dx = camera.field_1352 - gx;
        double dz = camera.field_1350 - gz;
        // atan2(dx, dz) is the horizontal bearing from figure to camera; a camera straight along
        // +z gives 0 degrees.
        float faceAngle = (float) Math.toDegrees(Math.atan2(dx, dz));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(faceAngle));

        // --- Acumula todos os quads no mesmo buffer ---
        if (buffer == null) {
            buffer = new class_287(
                ALLOCATOR, GHOST_PIPELINE.getVertexFormatMode(), GHOST_PIPELINE.getVertexFormat());
        }

        // Read after the translate and rotate, so every vertex below is baked with them; the pop
        // afterwards leaves the stack as it was for other renderers.
        Matrix4fc mat = matrices.method_23760().method_23761();
        //                   x1     y1    x2     y2     u1     v1     u2     v2
        addQuad(buffer, mat, -0.25f, 1.5f,  0.25f, 2.0f,  0.125f,0.125f,0.25f, 0.25f, a);
        addQuad(buffer, mat, -0.27f, 1.48f, 0.27f, 2.02f, 0.625f,0.125f,0.75f, 0.25f, a);
        addQuad(buffer, mat, -0.25f, 0.75f, 0.25f, 1.5f,  0.3125f,0.3125f,0.4375f,0.5f, a);
        addQuad(buffer, mat, -0.50f, 0.75f,-0.25f, 1.5f,  0.6875f,0.3125f,0.75f, 0.5f, a);
        addQuad(buffer, mat,  0.25f, 0.75f, 0.50f, 1.5f,  0.5625f,0.8125f,0.625f,1.0f, a);
        addQuad(buffer, mat, -0.25f, 0.0f,  0.00f, 0.75f, 0.0625f,0.3125f,0.125f, 0.5f, a);
        addQuad(buffer, mat,  0.00f, 0.0f,  0.25f, 0.75f, 0.3125f,0.8125f,0.375f,1.0f, a);

        matrices.method_22909();

        // --- Upload + draw (todo no mesmo frame) ---
        class_9801 builtBuffer = buffer.method_60800();
        class_9801.class_4574 drawParams = builtBuffer.method_60822();
        VertexFormat format = drawParams.comp_749();
        // Bytes needed: vertex count times vertex size.
        int vbSize = drawParams.comp_750() * format.getVertexSize();

        // Aloca ou realoca se necessário
        if (vertBuf == null || vertBuf.method_71312() < vbSize) {
            if (vertBuf != null) vertBuf.close();
            vertBuf = new class_11285(() -> "pririlin reznov ghost", 34, vbSize);
        }

        CommandEncoder encoder = RenderSystem.getDevice().createCommandEncoder();
        // Maps exactly the bytes the builder produced and copies them in; the try block releases
        // the mapping before the draw.
        try (GpuBuffer.MappedView mv = encoder.mapBuffer(
                vertBuf.method_71119().slice(0L, builtBuffer.method_60818().remaining()), false, true)) {
            MemoryUtil.memCopy(builtBuffer.method_60818(), mv.data());
        }

        GpuBuffer vertices = vertBuf.method_71119();
        builtBuffer.method_60819(ALLOCATOR, RenderSystem.getProjectionType().method_65045());
        GpuBuffer indices = GHOST_PIPELINE.getVertexFormat().uploadImmediateIndexBuffer(builtBuffer.method_60821());
        VertexFormat.class_5595 indexType = builtBuffer.method_60822().comp_753();

        // An identity texture matrix, zero offset and white color modifier leave the vertex data
        // as built.
        GpuBufferSlice dynamicTransforms = RenderSystem.getDynamicUniforms()
            .method_71106(RenderSystem.getModelViewMatrix(), COLOR_MOD, MODEL_OFF, TEX_MAT);

        class_1044 texture = client.method_1531().method_4619(REZNOV_TEXTURE);
        GpuTextureView gpuTextureView = texture.method_71659();
        class_12137 gpuSampler = texture.method_75484();

        // Empty clear values keep the existing color and depth, so the figure is drawn into the
        // scene rather than over a cleared target.
        try (RenderPass renderPass = RenderSystem.getDevice()
                .createCommandEncoder()
                .createRenderPass(
                    () -> "pririlin reznov ghost rendering",
                    client.method_1522().method_71639(),
                    OptionalInt.empty(),
                    client.method_1522().method_71640(),
                    OptionalDouble.empty())) {
            renderPass.setPipeline(GHOST_PIPELINE);
            RenderSystem.bindDefaultUniforms(renderPass);
            renderPass.setUniform("DynamicTransforms", dynamicTransforms);
            renderPass.bindTexture("Sampler0", gpuTextureView, gpuSampler);
            renderPass.setVertexBuffer(0, vertices);
            renderPass.setIndexBuffer(indices, indexType);
            renderPass.drawIndexed(0, 0, drawParams.comp_751(), 1);
        }
        builtBuffer.close();
        vertBuf.method_71121();

        buffer = null;
    }

}

// end ReznovGhost
