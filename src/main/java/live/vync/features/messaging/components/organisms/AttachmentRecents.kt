/*
 * Bundles recent attachment items with tray callbacks and a flag that allows selecting more.
 */
package live.vync.features.messaging.components.organisms

data class AttachmentRecents(
    val items: List<Any>,
    val onTrayOpened: () -> Unit,
    val canSelectMore: Boolean,
    val onSelectMore: () -> Unit,
)
