// Stand-in for MediaPipe Tasks (tasks-vision), which no registry here serves: the result of embedding one image.
package com.google.mediapipe.tasks.vision.imageembedder;

import com.google.mediapipe.tasks.components.containers.EmbeddingResult;

public final class ImageEmbedderResult {
    private final EmbeddingResult embeddingResult;

    ImageEmbedderResult(EmbeddingResult embeddingResult) {
        this.embeddingResult = embeddingResult;
    }

    public EmbeddingResult embeddingResult() {
        return embeddingResult;
    }
}
