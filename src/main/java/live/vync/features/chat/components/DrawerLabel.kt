/*
 * Pairs a drawer label's text with a flag marking it as a preview.
 */
package live.vync.features.chat.components

data class DrawerLabel(
    val text: String,
    val isPreview: Boolean,
)
