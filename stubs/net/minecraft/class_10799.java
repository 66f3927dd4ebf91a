// Stand-in for Minecraft's RenderPipelines: the one pipeline the mod draws with (position 12, colour 4, UV 8, light 4 bytes).
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.vertex.VertexFormat;

public final class class_10799 {
    public static final RenderPipeline field_56871 = new RenderPipeline(new VertexFormat(28), VertexFormat.class_5596.QUADS);
}
