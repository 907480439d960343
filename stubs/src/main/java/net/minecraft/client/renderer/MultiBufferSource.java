// Stand-in for Minecraft's MultiBufferSource; its BufferSource counts vertices.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource, VertexConsumer {
        public final List<RenderType> renderTypes = new ArrayList<>();
        private int pending;
        private int drawn;

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            renderTypes.add(type);
            return this;
        }

        /**
         * Adds pending to the total where the game's endBatch draws the queued buffers; vertex
         * data is discarded, only counted.
         */
        public void endBatch() {
            drawn += pending;
            pending = 0;
        }

        public int drawnVertices() { return drawn; }

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { return this; }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }

        @Override
        public VertexConsumer m_7421_(float u, float v) { return this; }

        @Override
        public VertexConsumer m_86008_(int overlay) { return this; }

        @Override
        public VertexConsumer m_85969_(int light) { return this; }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) { return this; }

        @Override
        public void m_5752_() { pending++; }
    }
}
