/*
 * Lists crop ratio presets with a label and an icon; ratio is width over height, and CUSTOM and
 * ORIGINAL carry null instead of a fixed value.
 */
package live.vync.features.editor.models

import androidx.annotation.DrawableRes
import live.social.R

enum class CropAspectRatio(
    val label: String,
    val ratio: Float?,
    @param:DrawableRes val icon: Int,
) {
    CUSTOM("Custom", null, R.drawable.ic_ratio_custom),
    ORIGINAL("Original", null, R.drawable.ic_ratio_original),
    SQUARE("1:1", 1f, R.drawable.ic_ratio_square),
    RATIO_4_3("4:3", 4f / 3f, R.drawable.ic_ratio_landscape),
    RATIO_3_4("3:4", 3f / 4f, R.drawable.ic_ratio_portrait),
}
