/*
 * Groups the livestream screen's Compose side effects into three composables: battle fighter
 * publishing, battle video diagnostics and host media. Each composable remembers a little state
 * and starts LaunchedEffects that hand the call's parameters and that state to numbered helper
 * functions. When any key of an effect changes, Compose cancels its coroutine and starts the
 * helper again. State shared between effects is created once per composable and passed to every
 * effect that needs it; most of it resets when rtcRoomName or the publisher Room changes.
 */
package live.vync.features.livestream.components.organisms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.livekit.android.room.Room
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import live.vync.features.livestream.HostMediaBeforeIngress
import live.vync.features.livestream.battle.BattleUi
import live.vync.features.livestream.battle.away.AwayBattleState
import live.vync.features.livestream.beauty.LivestreamHostCamera
import live.vync.features.livestream.models.LivestreamMediaState
import live.vync.features.livestream.viewmodel.LivestreamViewModel

/** Effects for battle fighter self-publish. */
@Composable
internal fun BattleFighterPublishEffects(
    rtcRoomName: String,
    shouldPublish: Boolean,
    allowSelfCamera: Boolean,
    livekitPublisher: State<Room?>,
    cameraOn: State<Boolean>,
    viewModel: LivestreamViewModel,
    uiProvider: Lazy<LivestreamHostCamera>,
) {
    // Keyed on rtcRoomName, so it returns to false on a room change. The second effect is keyed on
    // its value, so any write to it through the first helper relaunches that effect.
    val micOnState = remember(rtcRoomName) { mutableStateOf(false) }

    // shouldPublish is not a key, so changing it alone does not rerun this effect.
    LaunchedEffect(livekitPublisher.value, cameraOn.value, allowSelfCamera) {
        battleFighterPublishEffects1(allowSelfCamera, viewModel, livekitPublisher, cameraOn, micOnState)
    }

    LaunchedEffect(livekitPublisher.value, allowSelfCamera, micOnState.value) {
        battleFighterPublishEffects2(allowSelfCamera, shouldPublish, viewModel, livekitPublisher, micOnState, uiProvider)
    }
}

/** Battle arena video diagnostics. */
@Composable
internal fun BattleVideoDebugEffects(
    battleState: State<BattleUi>,
    cohostDisplayName: String?,
    inBattle: Boolean,
    videoTracks: State<Map<String, VideoTrack>>,
    awayBattleState: State<AwayBattleState?>,
    battlePk: Int,
    livekitPublisher: State<Room?>,
) {
    // videoTracks.value.keys compares as a set of ids, so this reruns only when identities join or
    // leave, not when the track for an existing id is replaced.
    LaunchedEffect(
        battleState.value.battleId,
        battleState.value.phase,
        battleState.value.crossRoom,
        battleState.value.homeSideKnown,
        cohostDisplayName,
        inBattle,
        videoTracks.value.keys,
        awayBattleState.value,
    ) {
        battleVideoDebugEffects1(cohostDisplayName, inBattle, battleState, videoTracks, awayBattleState)
    }

    // battlePk only restarts this effect and is not passed to the helper. livekitPublisher is
    // passed but is not a key, so a Room change alone does not rerun it.
    LaunchedEffect(
        battleState.value.battleId,
        battleState.value.phase,
        cohostDisplayName,
        inBattle,
        battlePk,
    ) {
        battleVideoDebugEffects2(inBattle, cohostDisplayName, battleState, livekitPublisher)
    }
}

/** LiveKit host media effects: publish and camera/microphone state. */
@Composable
internal fun HostMediaEffects(
    rtcRoomName: String,
    shouldPublish: Boolean,
    livekitPublisher: State<Room?>,
    hostVideoEnabledByUser: State<Boolean>,
    publishIngressReady: State<Boolean>,
    hostMedia: State<LivestreamMediaState>,
    camera: LivestreamHostCamera,
    viewModel: LivestreamViewModel,
    localHostTrackPairs: MutableState<List<Pair<TrackPublication, Track>>>,
    lastCamTrack: VideoTrack?,
) {
    // Reset to false whenever rtcRoomName changes.
    val lastPublishRoomName = remember(rtcRoomName) { mutableStateOf(false) }

    LaunchedEffect(livekitPublisher.value, hostVideoEnabledByUser.value, shouldPublish) {
        hostMediaEffects1(
            shouldPublish,
            viewModel,
            livekitPublisher,
            hostVideoEnabledByUser,
            lastPublishRoomName,
            publishIngressReady,
            camera,
        )
    }

    // Holds a coroutine Job, or null, per publisher Room. It is passed to both the second and
    // third effects.
    val comexState = remember(livekitPublisher.value) { mutableStateOf<kotlinx.coroutines.Job?>(null) }
    // null stands for no recorded value. It resets with each Room and is shared between the second
    // and fourth effects.
    val previousHostVideoEnabledState =
        remember(livekitPublisher.value) { mutableStateOf<Boolean?>(null) }
    // Keyed on the Room alone, so it runs once per publisher instance and does not rerun when
    // media flags change.
    LaunchedEffect(livekitPublisher.value) {
        hostMediaEffects2(shouldPublish, livekitPublisher, hostMedia, comexState, previousHostVideoEnabledState)
    }

    LaunchedEffect(livekitPublisher.value, hostMedia.value.isCameraEnabled, hostVideoEnabledByUser.value) {
        hostMediaEffects3(
            shouldPublish,
            camera,
            livekitPublisher,
            hostVideoEnabledByUser,
            comexState,
            hostMedia,
            publishIngressReady,
            localHostTrackPairs,
        )
    }

    LaunchedEffect(livekitPublisher.value, hostMedia.value.isMicrophoneEnabled, hostVideoEnabledByUser.value) {
        hostMediaEffects4(shouldPublish, livekitPublisher, hostVideoEnabledByUser, previousHostVideoEnabledState, hostMedia)
    }

    // Unlike the other remembered state, these two have no key. They persist across room and
    // publisher changes for the life of this composition.
    val lastPublishReadinessRoomName = remember { mutableStateOf(false) }
    val lastPublishReadinessState = remember {
        mutableStateOf(
            HostMediaBeforeIngress(camera = false, microphone = false),
        )
    }
    // readBoolean returns the same value as publishIngressReady.value, so the effect restarts when
    // ingress readiness flips.
    LaunchedEffect(readBoolean(publishIngressReady), livekitPublisher.value, shouldPublish) {
        hostMediaEffects5(
            shouldPublish,
            camera,
            viewModel,
            livekitPublisher,
            publishIngressReady,
            lastPublishReadinessRoomName,
            hostMedia,
            lastPublishReadinessState,
            localHostTrackPairs,
        )
    }

    // Reset to null for each Room. Both the sixth and seventh effects receive it.
    val forcedSlotRoomName = remember(livekitPublisher.value) { mutableStateOf<String?>(null) }
    LaunchedEffect(livekitPublisher.value, shouldPublish) {
        hostMediaEffects6(livekitPublisher, forcedSlotRoomName, hostMedia)
    }

    LaunchedEffect(
        livekitPublisher.value,
        hostMedia.value.cameraPosition,
        hostVideoEnabledByUser.value,
        hostMedia.value.isCameraEnabled,
        lastCamTrack,
    ) {
        hostMediaEffects7(shouldPublish, lastCamTrack, livekitPublisher, hostVideoEnabledByUser, hostMedia, forcedSlotRoomName)
    }
}

/**
 * Reading .value during composition subscribes the calling scope to later changes of the state.
 */
internal fun readBoolean(state: State<Boolean>): Boolean = state.value
