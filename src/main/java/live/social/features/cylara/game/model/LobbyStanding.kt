package live.social.features.cylara.game.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required when decoding, since none has a default value.
 */
@Serializable
/** The local user's position in the lobby. */
data class LobbyStanding(
    @SerialName("isHost") val isHost: Boolean,
    val invited: Boolean,
    val seated: Boolean,
    val left: Boolean,
    val seat: Int,
)
