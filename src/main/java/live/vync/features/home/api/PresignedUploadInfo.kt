/*
 * Serializable model of an upload-slot reply: the target url, form fields and key, an asset id, a
 * success flag, optional error text and code, and optional upload limits, with snake_case JSON
 * keys mapped by SerialName.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.home.upload.VideoUploadLimits

/**
 * Only filename is required when decoding, because every other property has a default, so a
 * failure reply carrying just filename, success and error still decodes.
 */
@Serializable
data class PresignedUploadInfo(
    val filename: String,
    @SerialName("file_type") val fileType: String? = null,
    @SerialName("asset_id") val assetId: String = "",
    val url: String = "",
    val fields: Map<String, String> = emptyMap(),
    val key: String = "",
    val success: Boolean = true,
    val error: String? = null,
    @SerialName("error_code") val errorCode: String? = null,
    val limits: VideoUploadLimits? = null,
)
