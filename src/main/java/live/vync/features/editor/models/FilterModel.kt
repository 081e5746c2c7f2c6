package live.vync.features.editor.models

import android.graphics.Bitmap

/**
 * Filter — metadata for each available filter.
 */
data class FilterModel(
    val type: FilterType,
    val name: String,
    val lutResId: Int = 0,         // R.drawable.lut_warm etc., 0 = no LUT (Original)
    val lutPath: String? = null,    // Path for custom LUTs
    val previewBitmap: Bitmap? = null
)
