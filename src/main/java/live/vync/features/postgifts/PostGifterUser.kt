/*
 * Holds a gifter's profile fields as decoded from JSON, mapping the snake_case keys through
 * SerialName.
 */
package live.vync.features.postgifts

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Empty-string defaults let rows that lack any of these fields still decode.
 */
@Serializable
data class PostGifterUser(
    val id: String = "",
    val username: String = "",
    @SerialName("full_name") val fullName: String = "",
    @SerialName("avatar_url") val avatarUrl: String = "",
)
