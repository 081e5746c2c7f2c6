/*
 * Forwards each VideoEditorState it receives to the wrapped collector as a value chosen by mode.
 * Mode 0 gives a media URI string, mode 1 gives a VoiceoverUiState, and any other mode gives an
 * AudioPanelUiState. MappedFlow collects with modes 1 and 2.
 */
package live.vync.features.editor

import kotlinx.coroutines.flow.FlowCollector

class StateMapCollector(val upstream: FlowCollector<Any?>, val mode: Int) :
    FlowCollector<Any?> {

    /**
     * Ignores the view model and always builds mode 0.
     */
    constructor(upstream: FlowCollector<Any?>, model: VideoEditorViewModel) : this(upstream, 0)

    override suspend fun emit(s: Any?) {
        when (mode) {
            0 -> {
                // In every mode, input that is not a VideoEditorState fails with
                // ClassCastException.
                val state = s as VideoEditorState
                // Prefers the selected audio track's url, then the first segment's source URI as a
                // string, and emits null when both are absent.
                return upstream.emit(
                    state.selectedAudioTrack?.url
                        ?: state.segments.firstOrNull()?.sourceUri?.toString()
                )
            }
            1 -> {
                val state = s as VideoEditorState
                return upstream.emit(
                    VoiceoverUiState(
                        isRecording = state.isRecordingVoiceover,
                        amplitude = state.voiceoverAmplitude,
                        elapsedMs = state.voiceoverElapsedMs,
                        segments = state.voiceoverSegments,
                        isExporting = state.isExporting
                    )
                )
            }
            else -> {
                val state = s as VideoEditorState
                return upstream.emit(
                    AudioPanelUiState(
                        isOriginalSoundMuted = state.isOriginalSoundMuted,
                        selectedAudioTrack = state.selectedAudioTrack,
                        isAudioPreviewPlaying = state.isAudioPreviewPlaying
                    )
                )
            }
        }
    }
}
