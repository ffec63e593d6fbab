// Stand-in for MediaPipe Tasks (tasks-vision), which no registry here serves: instead of a neural model it embeds an image's colours: a 4x4 grid of mean colours and a 4x4x4 colour histogram, L2-normalised.
package com.google.mediapipe.tasks.vision.imageembedder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Embedding;
import com.google.mediapipe.tasks.components.containers.EmbeddingResult;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.util.Collections;
import java.util.Optional;

public class ImageEmbedder implements AutoCloseable {
    private static final int GRID = 4;
    private static final int BINS = 4;
    /** Pixels sampled along each side of the image. */
    private static final int SAMPLES = 64;

    private boolean closed;

    private ImageEmbedder() {
    }

    /**
     * Context and options are ignored and no model file is opened, so a wrong or missing model
     * path fails here only later or not at all, whereas MediaPipe's createFromOptions loads the
     * model and throws when it cannot.
     */
    public static ImageEmbedder createFromOptions(Context context, ImageEmbedderOptions options) {
        return new ImageEmbedder();
    }

    public ImageEmbedderResult embed(MPImage image) {
        if (closed) {
            throw new IllegalStateException("The embedder is closed");
        }
        Bitmap bitmap = image.getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == 0 || height == 0) {
            throw new IllegalArgumentException("The image is empty");
        }
        // Every embedding here has 112 floats (4x4 cells times 3 colour means, then 4x4x4
        // histogram bins), whatever model was named, while MediaPipe's embedding length depends on
        // the model.
        float[] vector = new float[GRID * GRID * 3 + BINS * BINS * BINS];
        int[] cellCounts = new int[GRID * GRID];
        int samplesX = Math.min(SAMPLES, width);
        int samplesY = Math.min(SAMPLES, height);
        for (int sy = 0; sy < samplesY; sy++) {
            for (int sx = 0; sx < samplesX; sx++) {
                int pixel = bitmap.getPixel(sx * width / samplesX, sy * height / samplesY);
                int r = Color.red(pixel);
                int g = Color.green(pixel);
                int b = Color.blue(pixel);
                int cell = (sy * GRID / samplesY) * GRID + sx * GRID / samplesX;
                vector[cell * 3] += r / 255f;
                vector[cell * 3 + 1] += g / 255f;
                vector[cell * 3 + 2] += b / 255f;
                cellCounts[cell]++;
                int bin = ((r * BINS / 256) * BINS + g * BINS / 256) * BINS + b * BINS / 256;
                vector[GRID * GRID * 3 + bin] += 1f / (samplesX * samplesY);
            }
        }
        for (int cell = 0; cell < cellCounts.length; cell++) {
            for (int channel = 0; channel < 3; channel++) {
                vector[cell * 3 + channel] /= Math.max(1, cellCounts[cell]);
            }
        }
        double norm = 0;
        for (float value : vector) {
            norm += value * value;
        }
        if (norm > 0) {
            float scale = (float) (1 / Math.sqrt(norm));
            for (int i = 0; i < vector.length; i++) {
                vector[i] *= scale;
            }
        }
        Embedding embedding = Embedding.create(vector, new byte[0], 0, Optional.empty());
        return new ImageEmbedderResult(new EmbeddingResult(Collections.singletonList(embedding)));
    }

    public static double cosineSimilarity(Embedding first, Embedding second) {
        float[] u = first.floatEmbedding();
        float[] v = second.floatEmbedding();
        if (u.length != v.length) {
            throw new IllegalArgumentException("Embeddings of different sizes: " + u.length + " and " + v.length);
        }
        double dot = 0;
        double normU = 0;
        double normV = 0;
        for (int i = 0; i < u.length; i++) {
            dot += u[i] * v[i];
            normU += u[i] * u[i];
            normV += v[i] * v[i];
        }
        if (normU == 0 || normV == 0) {
            throw new IllegalArgumentException("Cannot compare a zero embedding");
        }
        return dot / Math.sqrt(normU * normV);
    }

    @Override
    public void close() {
        closed = true;
    }

    public static final class ImageEmbedderOptions {
        private final BaseOptions baseOptions;
        private final RunningMode runningMode;

        private ImageEmbedderOptions(BaseOptions baseOptions, RunningMode runningMode) {
            this.baseOptions = baseOptions;
            this.runningMode = runningMode;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            public ImageEmbedderOptions build() {
                return new ImageEmbedderOptions(baseOptions, runningMode);
            }
        }
    }
}
