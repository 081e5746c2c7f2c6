/*
 * Response body whose JSON results array is decoded into ConfirmedAsset entries.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmUploadResponse(
    val results: List<ConfirmedAsset>,
)
