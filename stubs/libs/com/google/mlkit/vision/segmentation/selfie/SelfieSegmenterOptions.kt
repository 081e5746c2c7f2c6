// Stand-in for ML Kit's selfie segmenter options (see ../Segmentation.kt).
package com.google.mlkit.vision.segmentation.selfie

/**
 * Segmentation.getClient in this stub ignores these options, so the mode changes nothing, unlike
 * ML Kit, where it selects stream or single-image processing.
 */
class SelfieSegmenterOptions private constructor(val detectorMode: Int) {
    class Builder {
        private var detectorMode = STREAM_MODE
        fun setDetectorMode(mode: Int): Builder = apply { detectorMode = mode }
        fun build(): SelfieSegmenterOptions = SelfieSegmenterOptions(detectorMode)
    }

    companion object {
        const val STREAM_MODE = 1
        const val SINGLE_IMAGE_MODE = 2
    }
}
