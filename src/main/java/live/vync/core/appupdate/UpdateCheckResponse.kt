/*
 * Holds the body of the update-check reply, decoded with kotlinx.serialization. SerialName maps
 * the snake_case keys, and every field defaults to null when its key is absent.
 */
package live.vync.core.appupdate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCheckResponse(
    val action: String? = null,
    @SerialName("latest_version") val latestVersion: String? = null,
    @SerialName("latest_released_at") val latestReleasedAt: String? = null,
    @SerialName("store_url") val storeUrl: String? = null,
    @SerialName("release_notes") val releaseNotes: String? = null,
    @SerialName("days_behind") val daysBehind: Int? = null
)
