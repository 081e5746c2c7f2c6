/*
 * Request body that serializes the ConfirmAsset entries under one JSON assets array.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class ConfirmUploadRequest(
    val assets: List<ConfirmAsset>,
)
