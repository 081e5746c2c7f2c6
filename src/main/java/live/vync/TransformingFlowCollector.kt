/*
 * Adapts one upstream flow of untyped values to a downstream collector by running, on every emit,
 * the single branch picked by the integer mode fixed at construction. Most branches cast the
 * incoming value to an expected type and emit a derived value: a boolean, a slice of a state
 * object or a parsed setting. Modes 12 and 13 drop values instead, and the last branch rethrows
 * carried failures. No state is kept between calls. A value of the wrong type for the chosen mode
 * fails the cast with a ClassCastException before anything is emitted.
 */
package live.vync

import kotlinx.coroutines.flow.FlowCollector

// Forwards each value to [downstream] after the transformation or filter selected by [mode].
class TransformingFlowCollector(val downstream: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    /**
     * The manager argument is never read; this constructor only fixes the mode at 1, the language
     * branch.
     */
    constructor(downstream: FlowCollector<Any?>, manager: live.vync.core.i18n.LanguageManager) : this(downstream, 1)
    @Override
    override suspend fun emit(it: Any?){
        // The mode is checked on every call, so an instance always runs the same branch; any mode
        // outside 0 to 15 falls to the last branch.
        when (mode) {
            0 -> {
                var it = it
                val state = it as live.vync.features.cylara.manager.CylaRaState
                // Packs eleven fields into a List, whose equality compares element by element, so
                // two states that agree on these fields yield equal lists even if other fields
                // differ.
                it = listOf(state.room != null, state.isVisible, state.isVideoDiscussion, state.currentUserRole, state.isMicrophoneEnabled, state.isHandRaiseEnabled, state.isHandRaisePending, state.pendingSpeakerInvite != null, state.stageJoinOffer != null, state.isJoiningStage, state.isRoomClosed)
                downstream.emit(it)
            }
            1 -> {
                var it = it
                val raw = it as String?
                val selected = if (raw != null && raw in live.vync.core.i18n.LanguageManager.supportedLanguages) {
                    raw
                } else {
                    null
                }
                it = selected ?: live.vync.core.i18n.LanguageManager.defaultLanguage()
                downstream.emit(it)
            }
            2 -> {
                var it = it
                // Only the exact string "true" gives true; null, "TRUE" or "1" all give false.
                it = ((it as String?) == "true")
                downstream.emit(it)
            }
            3 -> {
                var it = it
                it = (it as live.vync.core.network.NetworkState).isOnline
                downstream.emit(it)
            }
            4 -> {
                var it = it
                val settings = it as a4.h_2
                it = run {
                    // The first option whose key equals rawValue wins; a null or unknown rawValue
                    // matches no key and gives the fallback option.
                    val rawValue = settings.b(live.vync.core.settings.DeviceSettingsStore.deviceOptionKey) as String?
                    live.vync.core.settings.DeviceOptions.options.firstOrNull { it2 ->
                        it2.key == rawValue
                    } ?: live.vync.core.settings.DeviceOptions.fallback
                }
                downstream.emit(it)
            }
            5 -> {
                var it = it
                val settings = it as a4.h_2
                it = run {
                    // Same matching as mode 4 but over the update options and their own key and
                    // fallback.
                    val rawValue = settings.b(live.vync.core.settings.DeviceSettingsStore.deviceSettingKey) as String?
                    live.vync.core.settings.DeviceSettingUpdate.options.firstOrNull { it2 ->
                        it2.key == rawValue
                    } ?: live.vync.core.settings.DeviceSettingUpdate.fallback
                }
                downstream.emit(it)
            }
            6 -> {
                var it = it
                it = try {
                    // valueOf needs an exact constant name, so null becomes "SYSTEM", while an
                    // unknown or differently cased name such as "dark" throws and is caught below
                    // to fall back to SYSTEM.
                    live.vync.core.theme.ThemeMode.valueOf((it as String?) ?: "SYSTEM")
                } catch (e: IllegalArgumentException) {
                    live.vync.core.theme.ThemeMode.SYSTEM
                }
                downstream.emit(it)
            }
            7 -> {
                var it = it
                val state = it as live.vync.features.cylara.manager.CylaRaState
                // A null room gives false, any non-null room gives true.
                it = (state.room != null)
                downstream.emit(it)
            }
            8 -> {
                var it = it
                val state = it as live.vync.features.cylara.manager.CylaRaState
                // Modes 8 to 11 each copy a different subset of the state's fields into a smaller
                // UI state object, so each consumer sees only those fields.
                it = live.vync.features.cylara.manager.CylaRaInfoUiState(roomId = state.roomId, roomName = state.roomName, roomTopic = state.roomTopic, isCommentsEnabled = state.isCommentsEnabled, isHandRaiseEnabled = state.isHandRaiseEnabled, cohostsCanKick = state.cohostsCanKick, hostLevel = state.hostLevel, hostBadgeTier = state.hostBadgeTier, hostStyleOff = state.hostStyleOff)
                downstream.emit(it)
            }
            9 -> {
                var it = it
                val state = it as live.vync.features.cylara.manager.CylaRaState
                it = live.vync.features.cylara.manager.CylaRaParticipantsUiState(participants = state.participants, participantCount = state.participantCount, handRaisedUsers = state.handRaisedUsers, handRaisedAt = state.handRaisedAt)
                downstream.emit(it)
            }
            10 -> {
                var it = it
                val state = it as live.vync.features.cylara.manager.CylaRaState
                it = live.vync.features.cylara.manager.CylaRaLocalUserUiState(currentUserRole = state.currentUserRole, currentUsername = state.currentUsername, currentAvatarUrl = state.currentAvatarUrl, currentParticipantId = state.currentParticipantId, isMicrophoneEnabled = state.isMicrophoneEnabled, isRoomAudioMuted = state.isRoomAudioMuted, isHandRaisePending = state.isHandRaisePending, pendingSpeakerInvite = state.pendingSpeakerInvite, stageJoinOffer = state.stageJoinOffer, isJoiningStage = state.isJoiningStage)
                downstream.emit(it)
            }
            11 -> {
                var it = it
                val state = it as live.vync.features.cylara.manager.CylaRaState
                it = live.vync.features.cylara.manager.CylaRaPresentationUiState(isVisible = state.isVisible, isExpanded = state.isExpanded, isRoomClosed = state.isRoomClosed, room = state.room, chatManager = state.chatManager)
                downstream.emit(it)
            }
            12 -> {
                var it = it
                // Mode 12 forwards only true values and mode 13 only false ones; the other value
                // is dropped with no emission.
                if ((it as Boolean)) {
                    downstream.emit(it)
                }
            }
            13 -> {
                var it = it
                if ((it as Boolean).not()) {
                    downstream.emit(it)
                }
            }
            14 -> {
                var it = it
                val state = it as live.vync.features.home.video.PlayerState
                // Copies eight playback fields of the player state into the feed item's UI state.
                it = live.vync.features.home.components.FeedVideoUiState(videoId = state.videoId, isLoading = state.isLoading, hasRenderedFirstFrame = state.hasRenderedFirstFrame, isMuted = state.isMuted, isPlaying = state.isPlaying, isBorrowed = state.isBorrowed, videoWidth = state.videoWidth, videoHeight = state.videoHeight)
                downstream.emit(it)
            }
            15 -> {
                var it = it
                // A null string defaults to "wifiOnly"; any other string passes through unchanged,
                // even an unrecognized one.
                it = (it as String?) ?: "wifiOnly"
                downstream.emit(it)
            }
            else -> {
                // Unwraps a DataStore state: forwards its data or rethrows its failure.
                var it = it
                // Only one matched case yields a value to emit; every other case ends the call
                // without emitting.
                val value = it as w3.y0_2
                it = when (value) {
                    is w3.q0 -> throw value.b
                    is w3.d_2 -> value.b
                    is w3.m0_2, is w3.z0_2, is w3.p0_2 -> {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                        return
                    }
                    else -> {
                        androidx.media3.muxer.a_2.n()
                        return
                    }
                }
                downstream.emit(it)
            }
        }
    }
}
