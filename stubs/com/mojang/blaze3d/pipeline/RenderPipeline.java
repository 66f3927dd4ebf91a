// Stand-in for Blaze3d's RenderPipeline: a vertex format and its draw mode.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.vertex.VertexFormat;

public record RenderPipeline(VertexFormat getVertexFormat, VertexFormat.class_5596 getVertexFormatMode) {}
