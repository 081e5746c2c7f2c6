package live.vync.features.livestream.components.organisms

import io.livekit.android.room.participant.LocalParticipant
import kotlinx.coroutines.flow.MutableStateFlow
import live.vync.features.livestream.battle.watchFighterMedia
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/**
 * Runs the fighter media watcher for [local]: tracks are enabled through [model], the local
 * camera and microphone state is checked (first after 4s, then every 5s) and [startedAtMs]
 * is updated.
 */
internal suspend fun battleFighterPublishStart(
    model: LivestreamViewModel,
    local: LocalParticipant,
    startedAtMs: MutableStateFlow<Int>
) = watchFighterMedia(
    enableFighterTracks = { model.setMediaEnabled(audio = true, video = true) },
    isCameraEnabled = { local.isCameraEnabled() },
    isMicrophoneEnabled = { local.isMicrophoneEnabled() },
    initialWaitMs = 4000L,
    reassertIntervalMs = 5000L,
    onAttempt = { startedAtMs.value = it }
)
