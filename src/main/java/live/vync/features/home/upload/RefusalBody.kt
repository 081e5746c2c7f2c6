/*
 * Decodes a refusal error object whose snake_case JSON keys map to camelCase fields; a missing key
 * becomes null, or false for verified.
 */
package live.vync.features.home.upload

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class RefusalBody(
    @SerialName("code") val code: String? = null,
    @SerialName("max_seconds") val maxSeconds: Int? = null,
    @SerialName("max_bytes") val maxBytes: Long? = null,
    @SerialName("verified") val verified: Boolean = false,
)
