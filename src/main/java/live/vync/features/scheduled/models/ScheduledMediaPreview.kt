/*
 * Serializable media preview; every field has a default, so missing JSON keys still decode.
 */
package live.vync.features.scheduled.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ScheduledMediaPreview(
    val type: String = "image",
    @SerialName("asset_id") val assetId: String = "",
    val url: String = "",
    val width: Int? = null,
    val height: Int? = null,
) {
    /**
     * Only the exact type "video" counts; any other value gives false.
     */
    val isVideo: Boolean get() = type == "video"
}
