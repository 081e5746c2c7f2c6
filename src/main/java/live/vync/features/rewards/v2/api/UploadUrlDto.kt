/*
 * Decodes an upload key, a URL and a map of string fields; any missing key becomes empty.
 */
package live.vync.features.rewards.v2.api

import kotlinx.serialization.Serializable

@Serializable
data class UploadUrlDto(
  val key: String = "",
  val url: String = "",
  val fields: Map<String, String> = emptyMap(),
)
