/*
 * Carries one active flag, serialized as JSON under the key active.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class ActiveMinuteRequest(
    val active: Boolean,
)
