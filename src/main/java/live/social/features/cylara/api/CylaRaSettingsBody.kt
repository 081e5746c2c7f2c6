/*
 * Carries the comment and hand-raise toggles under snake_case keys. Neither field has a default,
 * so both are required.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CylaRaSettingsBody(
    @SerialName("is_comments_enabled") val isCommentsEnabled: Boolean,
    @SerialName("is_hand_raise_enabled") val isHandRaiseEnabled: Boolean
)
