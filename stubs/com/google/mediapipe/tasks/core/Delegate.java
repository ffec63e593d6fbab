// Stand-in for MediaPipe Tasks (tasks-vision), which no registry here serves: where a task would run.
package com.google.mediapipe.tasks.core;

public enum Delegate {
    CPU,
    GPU
}
