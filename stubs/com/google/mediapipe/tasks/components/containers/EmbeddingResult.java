// Stand-in for MediaPipe Tasks (tasks-vision), which no registry here serves: the embeddings computed for one image.
package com.google.mediapipe.tasks.components.containers;

import java.util.List;

public final class EmbeddingResult {
    private final List<Embedding> embeddings;

    public EmbeddingResult(List<Embedding> embeddings) {
        this.embeddings = embeddings;
    }

    public List<Embedding> embeddings() {
        return embeddings;
    }
}
