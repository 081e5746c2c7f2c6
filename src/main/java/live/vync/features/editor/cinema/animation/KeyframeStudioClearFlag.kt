/*
 * Clears the view model's animation target once neither a text nor a sticker overlay is selected.
 */
package live.vync.features.editor.cinema.animation

import kotlinx.coroutines.CoroutineScope
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.models.StickerOverlay
import live.vync.features.editor.models.TextOverlay

internal suspend fun CoroutineScope.clearFlagIfNoOverlays(
    selectedTextOverlay: TextOverlay?,
    selectedStickerOverlay: StickerOverlay?,
    model: VideoEditorViewModel,
) {
    // Either selection alone keeps the current target.
    if (selectedTextOverlay == null && selectedStickerOverlay == null) {
        model.clearAnimationTarget()
    }
}
