/*
 * Serializable badge condition whose fields all have defaults, so absent JSON keys still decode.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class BadgeConditionDto(
    val key: String = "",
    val label: String = "",
    val met: Boolean = false,
    val progress: Int? = null,
    val target: Int? = null
)
