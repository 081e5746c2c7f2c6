/*
 * Holds the whole UI state of an audio room as one immutable value, which is changed by copying,
 * as joinedRoomUpdate does. The defaults describe a hidden, collapsed view with no room, no
 * participants and an audience role, with comments and hand raises allowed.
 */
package live.vync.features.cylara.manager

import io.livekit.android.room.Room
import live.social.features.cylara.chat.CylaRaChatManager
import live.vync.features.cylara.models.AudioParticipantInfo
import live.vync.features.cylara.models.CylaRaRole
import live.vync.features.cylara.models.SpeakerInvitation
import live.features.cylara.video.StageJoinOffer

/**
 * participantCount and participants are separate fields, so nothing in this class keeps the count
 * equal to the list size. joinedRoomUpdate sets both from the same list. The host fields such as
 * hostLevel and cohostsCanKick default to null rather than to a value.
 */
data class CylaRaState(
    val isVisible: Boolean = false,
    val isExpanded: Boolean = false,
    val room: Room? = null,
    val chatManager: CylaRaChatManager? = null,
    val roomId: String? = null,
    val roomName: String? = null,
    val roomTopic: String? = null,
    val participantCount: Int = 0,
    val participants: List<AudioParticipantInfo> = emptyList(),
    val isMicrophoneEnabled: Boolean = false,
    val isRoomAudioMuted: Boolean = false,
    val currentUserRole: CylaRaRole = CylaRaRole.AUDIENCE,
    val currentUsername: String? = null,
    val currentAvatarUrl: String? = null,
    val currentParticipantId: String? = null,
    val isGhost: Boolean = false,
    val handRaisedUsers: List<AudioParticipantInfo> = emptyList(),
    val isHandRaisePending: Boolean = false,
    val isCommentsEnabled: Boolean = true,
    val isHandRaiseEnabled: Boolean = true,
    val cohostsCanKick: Boolean? = null,
    val hostLevel: Int? = null,
    val hostBadgeTier: Int? = null,
    val hostStyleOff: Boolean? = null,
    val isRoomClosed: Boolean = false,
    val pendingSpeakerInvite: SpeakerInvitation? = null,
    val stageJoinOffer: StageJoinOffer? = null,
    val isJoiningStage: Boolean = false,
    val handRaisedAt: Map<String, Long> = emptyMap(),
    val isVideoDiscussion: Boolean = false
)
