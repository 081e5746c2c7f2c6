package live.vync.features.editor

import live.vync.features.editor.models.EditorAudioTrack

/**
 * UI state of the audio panel.
 */
data class AudioPanelUiState(
    val isOriginalSoundMuted: Boolean,
    val selectedAudioTrack: EditorAudioTrack?,
    val isAudioPreviewPlaying: Boolean
)
