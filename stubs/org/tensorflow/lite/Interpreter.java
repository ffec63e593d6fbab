// Stand-in for TensorFlow Lite's Interpreter, whose Android natives can't run on this machine: instead of running the model it scores the square RGB image in the input buffer (floats, 0-255) by its contrast and sharpness, from 0 to 1, scaled so that a plain sharp photo scores above the app's default
// minimum (easyPickerMinAestheticsScore, 0.5) and a blurred one below it.
package org.tensorflow.lite;

import java.nio.ByteBuffer;

public final class Interpreter implements AutoCloseable {
    private boolean closed;

    public Interpreter(ByteBuffer model) {
    }

    public void run(Object input, Object output) {
        if (closed) {
            throw new IllegalStateException("The interpreter is closed");
        }
        ByteBuffer pixels = ((ByteBuffer) input).duplicate().order(((ByteBuffer) input).order());
        pixels.rewind();
        int side = (int) Math.sqrt(pixels.remaining() / 12);
        float[] luma = new float[side * side];
        double sum = 0;
        for (int i = 0; i < luma.length; i++) {
            luma[i] = (0.299f * pixels.getFloat() + 0.587f * pixels.getFloat() + 0.114f * pixels.getFloat()) / 255f;
            sum += luma[i];
        }
        double mean = sum / luma.length;
        double variance = 0;
        double edges = 0;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                float v = luma[y * side + x];
                variance += (v - mean) * (v - mean);
                if (x + 1 < side) edges += Math.abs(luma[y * side + x + 1] - v);
                if (y + 1 < side) edges += Math.abs(luma[(y + 1) * side + x] - v);
            }
        }
        double contrast = Math.min(1, 4 * Math.sqrt(variance / luma.length));
        double sharpness = Math.min(1, 200 * edges / (2.0 * luma.length));
        ((float[][]) output)[0][0] = (float) ((contrast + sharpness) / 2);
    }

    @Override
    public void close() {
        closed = true;
    }
}
