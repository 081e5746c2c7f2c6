/*
 * Serializable look data in which aura and badge decode as null and frame as false when their keys
 * are absent.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
public data class LookDto(
  val aura: String? = null,
  val frame: Boolean = false,
  val badge: String? = null,
)
