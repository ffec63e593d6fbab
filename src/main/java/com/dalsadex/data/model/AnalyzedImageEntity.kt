/*
 * Per-image analysis result holding a quality score and an optional MediaPipe embedding.
 */
package com.dalsadex.data.model

import com.google.mediapipe.tasks.components.containers.Embedding

data class AnalyzedImageEntity(
    val imageId: Long,
    val quality: Float,
    val vectorData: Embedding?,
)
