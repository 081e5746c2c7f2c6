/*
 * Lists the filter choices, pairing each display label with a LUT drawable resource id; ORIGINAL
 * and CUSTOM carry 0 instead.
 */
package live.vync.features.editor.models

import live.social.R

/**
 * Filter enum — represents each available LUT filter.
 */
enum class FilterType(val label: String, val lutResId: Int) {
    ORIGINAL("Original", 0),
    WARM("Warm", R.drawable.lut_warm),
    COOL("Cool", R.drawable.lut_cool),
    VINTAGE("Vintage", R.drawable.lut_vintage),
    BW("B&W", R.drawable.lut_bw),
    CUSTOM("Custom", 0)
}
