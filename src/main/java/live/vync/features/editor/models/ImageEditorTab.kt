/*
 * Lists the editor's tool tabs, each pairing a string resource for its label with a drawable
 * resource for its icon.
 */
package live.vync.features.editor.models

import live.social.R

enum class ImageEditorTab(
    val labelResId: Int,
    val icon: Int
) {
    /**
     * RESIZE takes its label from the ratio string; declaration order sets each entry's ordinal.
     */
    RESIZE(R.string.editor_tab_ratio, R.drawable.ic_frame),
    ROTATE(R.string.editor_tab_rotate, R.drawable.ic_rotate),
    BACKGROUND(R.string.editor_tab_background, R.drawable.ic_frame), // Reuses the frame icon
    ADJUST(R.string.editor_tab_adjust, R.drawable.ic_adjust),
    FILTER(R.string.editor_tab_filter, R.drawable.ic_filter),
    TEXT(R.string.editor_tab_text, R.drawable.ic_text),
    STICKER(R.string.editor_tab_sticker, R.drawable.ic_emoji),
    MARKUP(R.string.editor_tab_markup, R.drawable.ic_markup_tab)
}
