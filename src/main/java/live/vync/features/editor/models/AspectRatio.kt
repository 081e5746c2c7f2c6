/*
 * Lists crop presets with a display label, an icon and a width-to-height ratio; ORIGINAL and FREE
 * store 0f, so isFreeform is true for both.
 */
package live.vync.features.editor.models

import androidx.annotation.DrawableRes
import live.social.R

enum class AspectRatio(
    val label: String,
    /** 0 or less means freeform (no fixed ratio). */
    val ratio: Float,
    @param:DrawableRes val icon: Int,
    val widthRatio: Float = 0f,
    val heightRatio: Float = 0f,
) {
    ORIGINAL("Original", 0f, R.drawable.ic_ratio_original),
    SQUARE("1:1", 1f, R.drawable.ic_ratio_square, 1f, 1f),
    /**
     * 1.333f is 4/3 rounded, while RATIO_3_4 computes 3f / 4f exactly.
     */
    RATIO_4_3("4:3", 1.333f, R.drawable.ic_ratio_landscape, 4f, 3f),
    RATIO_3_4("3:4", 3f / 4f, R.drawable.ic_ratio_portrait, 3f, 4f),
    RATIO_16_9("16:9", 1.777f, R.drawable.ic_ratio_landscape, 16f, 9f),
    FREE("Free", 0f, R.drawable.ic_ratio_custom),
    ;

    val isFreeform: Boolean get() = ratio <= 0f
}
