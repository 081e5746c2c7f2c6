/*
 * Rebuilds the player's video-effect chain from the current state. The chain is an optional crop
 * to a 1080-wide aspect, an optional rotation and, unless comparing with the original, an
 * adjustment effect with an optional LUT bitmap. LUT bitmaps are cached in textSelectionHistory,
 * keyed by the custom path or the filter name. Playback resumes if it stopped after the effects
 * were replaced.
 */
package live.vync.features.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.media3.common.Effect
import androidx.media3.effect.Presentation
import androidx.media3.effect.ScaleAndRotateTransformation
import effect.AdjustmentEffect
import kotlinx.coroutines.delay
import live.vync.features.editor.models.AspectRatio
import live.vync.features.editor.models.FilterType
import live.vync.features.editor.utils.CubeLutBitmaps

internal suspend fun VideoEditorViewModel.applyEffectsDelayed() {
    // The 50 ms pause comes before the state is read, so the effects reflect the state after the
    // delay.
    delay(50)
    val state = stateFlow.value
    // Captured before setVideoEffects so playback can be resumed if it is no longer running
    // afterwards.
    val wasPlaying = (player?.isPlaying == true)
    val effects = mutableListOf<Effect>()

    val ratioTarget = 1080
    if (!state.selectedAspectRatio.isFreeform) {
        val aspectVal =
            when (state.selectedAspectRatio) {
                // These three ratios all map to a square output.
                AspectRatio.SQUARE, AspectRatio.ORIGINAL, AspectRatio.FREE -> 1.0f
                AspectRatio.RATIO_16_9 -> 16f / 9f
                AspectRatio.RATIO_4_3 -> 4f / 3f
                AspectRatio.RATIO_3_4 -> 3f / 4f
            }
        // Height is the width divided by the aspect: 16:9 gives 1080x607, and 3:4 gives 1080x1440.
        effects.add(
            Presentation.createForWidthAndHeight(
                ratioTarget,
                (ratioTarget / aspectVal).toInt(),
                Presentation.LAYOUT_SCALE_TO_FIT_WITH_CROP,
            ),
        )
    }
    if (state.rotation != 0f) {
        effects.add(ScaleAndRotateTransformation.Builder().setRotationDegrees(state.rotation).build())
    }

    if (!state.isComparingOriginal) {
        var lutBitmap: Bitmap? = null
        if (state.selectedFilter != FilterType.ORIGINAL) {
            // A custom LUT path takes priority over the filter name, both as the cache key and as
            // the source.
            val cacheKey = state.customLutPath ?: state.selectedFilter.name
            lutBitmap = textSelectionHistory[cacheKey]
            if (lutBitmap == null) {
                try {
                    lutBitmap = if (state.customLutPath != null) {
                        val inputStream = context.assets.open(state.customLutPath)
                        CubeLutBitmaps.decodeCubeLut(inputStream)
                    } else if (state.selectedFilter != FilterType.CUSTOM) {
                        BitmapFactory.decodeResource(context.resources, state.selectedFilter.lutResId)
                    } else null
                    // Only successful decodes are cached, so a failed decode is retried on the
                    // next call.
                    if (lutBitmap != null) textSelectionHistory[cacheKey] = lutBitmap
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The adjustment effect is added even for ORIGINAL, with a null LUT, and only comparison
        // mode leaves it out.
        effects.add(AdjustmentEffect(state.adjustmentState, lutBitmap))
    }

    player?.setVideoEffects(effects)
    if (wasPlaying && player?.isPlaying == false) {
        player?.play()
    }
}
