/*
 * Lists the editor's adjustment tools, each pairing a string resource for its label with a
 * drawable resource for its icon; apart from AUTO, the entries match the fields of AdjustmentState
 * one to one.
 */
package live.vync.features.editor.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import live.social.R

enum class AdjustmentTool(@param:StringRes val labelResId: Int, @param:DrawableRes val icon: Int) {
    /**
     * AUTO is the only entry with no matching AdjustmentState field.
     */
    AUTO(R.string.editor_tool_auto, R.drawable.ic_auto_enhance),
    EXPOSURE(R.string.editor_tool_exposure, R.drawable.ic_exposure),
    BRILLIANCE(R.string.editor_tool_brilliance, R.drawable.ic_brilliance),
    HIGHLIGHTS(R.string.editor_tool_highlights, R.drawable.ic_highlights),
    SHADOWS(R.string.editor_tool_shadows, R.drawable.ic_shadows),
    CONTRAST(R.string.editor_tool_contrast, R.drawable.ic_contrast),
    BRIGHTNESS(R.string.editor_tool_brightness, R.drawable.ic_brightness),
    /**
     * BLACK_POINT reuses the contrast icon, and VIBRANCE, TINT and DEFINITION also share icons
     * with earlier entries, so an icon alone cannot identify a tool.
     */
    BLACK_POINT(R.string.editor_tool_black_point, R.drawable.ic_contrast),
    SATURATION(R.string.editor_tool_saturation, R.drawable.ic_saturation),
    VIBRANCE(R.string.editor_tool_vibrance, R.drawable.ic_saturation),
    TEMP(R.string.editor_tool_temp, R.drawable.ic_warmth),
    TINT(R.string.editor_tool_tint, R.drawable.ic_warmth),
    SHARPNESS(R.string.editor_tool_sharpness, R.drawable.ic_sharpness),
    DEFINITION(R.string.editor_tool_definition, R.drawable.ic_sharpness),
    NOISE_REDUCTION(R.string.editor_tool_noise, R.drawable.ic_adjust),
    VIGNETTE(R.string.editor_tool_vignette, R.drawable.ic_vignette),
}
