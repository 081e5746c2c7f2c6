/*
 * Serializable asset confirmation mapping snake_case JSON keys; processingStatus stays null when
 * absent.
 */
package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfirmedAsset(
    @SerialName("asset_id") val assetId: String,
    val status: String,
    @SerialName("processing_status") val processingStatus: String? = null
)
