// Stand-in for MediaPipe Tasks (tasks-vision), which no registry here serves: a task's model and delegate.
package com.google.mediapipe.tasks.core;

public final class BaseOptions {
    private final Delegate delegate;
    private final String modelAssetPath;

    private BaseOptions(Delegate delegate, String modelAssetPath) {
        this.delegate = delegate;
        this.modelAssetPath = modelAssetPath;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Delegate delegate = Delegate.CPU;
        private String modelAssetPath;

        public Builder setDelegate(Delegate delegate) {
            this.delegate = delegate;
            return this;
        }

        public Builder setModelAssetPath(String modelAssetPath) {
            this.modelAssetPath = modelAssetPath;
            return this;
        }

        /**
         * Builds without a model path here; MediaPipe throws unless exactly one model source is
         * set.
         */
        public BaseOptions build() {
            return new BaseOptions(delegate, modelAssetPath);
        }
    }
}
