// Stand-in for ML Kit selfie segmentation (com.google.mlkit:segmentation-selfie), which no registry here
// serves. It holds no segmentation model: every mask it returns is all background (confidence 0), so
// callers see "no subject found". Only the members the app calls.
package com.google.mlkit.vision.segmentation

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.segmentation.selfie.SelfieSegmenterOptions
import java.nio.ByteBuffer
import java.nio.ByteOrder

object Segmentation {
    @JvmStatic
    fun getClient(options: SelfieSegmenterOptions): Segmenter = Segmenter()
}

class Segmenter internal constructor() {
    /** A mask the size of the image, one float confidence a pixel, all 0. */
    fun process(image: InputImage): Task<SegmentationMask> {
        val buffer = ByteBuffer.allocateDirect(image.width * image.height * 4).order(ByteOrder.nativeOrder())
        return Tasks.forResult(SegmentationMask(buffer, image.width, image.height))
    }
}

class SegmentationMask(val buffer: ByteBuffer, val width: Int, val height: Int)
