// Stand-in for MediaPipe Tasks (tasks-vision), which no registry here serves: an embedding vector.
package com.google.mediapipe.tasks.components.containers;

import java.util.Optional;

public final class Embedding {
    private final float[] floatEmbedding;
    private final byte[] quantizedEmbedding;
    private final int headIndex;
    private final Optional<String> headName;

    private Embedding(float[] floatEmbedding, byte[] quantizedEmbedding, int headIndex, Optional<String> headName) {
        this.floatEmbedding = floatEmbedding;
        this.quantizedEmbedding = quantizedEmbedding;
        this.headIndex = headIndex;
        this.headName = headName;
    }

    public static Embedding create(float[] floatEmbedding, byte[] quantizedEmbedding, int headIndex, Optional<String> headName) {
        return new Embedding(floatEmbedding, quantizedEmbedding, headIndex, headName);
    }

    /**
     * Only the float vector can be read here; the real class also returns the quantized vector,
     * head index and head name.
     */
    public float[] floatEmbedding() {
        return floatEmbedding;
    }
}
