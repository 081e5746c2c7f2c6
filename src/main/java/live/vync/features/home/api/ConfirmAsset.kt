/*
 * Serializable asset entry that is sent with JSON keys asset_id, file_type and an optional
 * purpose.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmAsset(
    @SerialName("asset_id") val assetId: String,
    @SerialName("file_type") val fileType: String,
    val purpose: String? = null,
)
