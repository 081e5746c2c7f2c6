/*
 * Serializable creation request whose two boolean flags serialize under snake_case names.
 */
package live.social.features.cylara.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only description and community have null defaults, so callers may omit them.
 */
@Serializable
data class CreateCylaRaRequest(
    val type: String,
    @SerialName("cohosts_can_kick") val cohostsCanKick: Boolean,
    val title: String,
    val description: String? = null,
    val community: String? = null,
    val format: String,
    @SerialName("is_anonymous") val isAnonymous: Boolean,
    val settings: CylaRaSettingsBody,
)
