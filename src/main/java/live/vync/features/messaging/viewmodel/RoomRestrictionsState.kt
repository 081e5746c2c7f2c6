/*
 * Immutable state for a room's restrictions, with posting policy, candidate participants, viewer
 * permissions and a string-keyed role map.
 */
package live.vync.features.messaging.viewmodel

import live.social.features.messaging.models.Participant
import live.social.features.messaging.models.RoomRestriction
import live.social.features.messaging.models.ViewerPermissions

/**
 * Defaults let everyone post and set kind to "cannot-mute" until other values are copied in.
 */
data class RoomRestrictionsState(
    val isLoading: Boolean = false,
    val items: List<RoomRestriction> = emptyList(),
    val errorMessage: String? = null,
    val everyoneCanPost: Boolean = true,
    val candidates: List<Participant> = emptyList(),
    val isActionInProgress: Boolean = false,
    val kind: String = "cannot-mute",
    val viewerPermissions: ViewerPermissions? = null,
    val privilegedRoles: Map<String, String?> = emptyMap()
)
