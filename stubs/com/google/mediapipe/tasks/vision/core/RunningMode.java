// Stand-in for MediaPipe Tasks (tasks-vision), which no registry here serves: how a vision task is fed.
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE
}
