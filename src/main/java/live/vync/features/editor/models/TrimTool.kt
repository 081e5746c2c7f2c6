/*
 * Names the trim and edit tools, pairing each with a string resource for its label and a drawable
 * for its icon.
 */
package live.vync.features.editor.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import live.social.R

/**
 * Trim/edit tool identifiers.
 */
enum class TrimTool(@param:StringRes val labelResId: Int, @param:DrawableRes val icon: Int) {
    /**
     * Declaration order sets each constant's ordinal and the order that entries and values()
     * return.
     */
    SPLIT(R.string.editor_trim_split, R.drawable.ic_split),
    REPLACE(R.string.editor_trim_replace, R.drawable.ic_replace),
    DELETE(R.string.editor_trim_delete, R.drawable.ic_delete),
    CROP(R.string.editor_trim_crop, R.drawable.ic_crop),
    CHANGE_SPEED(R.string.editor_trim_speed, R.drawable.ic_speed),
    SORT(R.string.editor_trim_sort, R.drawable.ic_sort),
}
