// Stand-in for MediaPipe Tasks (tasks-vision), which no registry here serves: an image handed to a task.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class MPImage {
    private final Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
