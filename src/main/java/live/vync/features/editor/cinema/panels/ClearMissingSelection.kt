package live.vync.features.editor.cinema.panels

import androidx.compose.runtime.MutableState
import live.vync.features.editor.VideoEditorViewModel
import live.vync.features.editor.models.EditorAudioTrack

// Stops the preview and drops the selection once the selected track is no longer listed.
internal fun clearMissingSelection(
    model: VideoEditorViewModel,
    selectedId: MutableState<String?>,
    tracks: MutableState<List<EditorAudioTrack>>
) {
    // Nothing to clear when no track is selected.
    val id = selectedId.value ?: return
    if (tracks.value.any { it.id == id }) return
    // Preview stops before the id is cleared, so it never keeps playing a track that is gone.
    model.stopAudioPreview()
    selectedId.value = null
}
