package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.battle.FighterMedia
import live.vync.features.livestream.models.LivestreamMediaState

/** [LivestreamMediaState] → the [FighterMedia] subset the battle publisher keys off. */
internal fun FighterMedia(state: LivestreamMediaState, startedAtMs: Int) = FighterMedia(
    startedAtMs = startedAtMs,
    isMicrophoneEnabled = state.isMicrophoneEnabled,
    isCameraEnabled = state.isCameraEnabled
)
