/*
 * Holds the presigned upload details returned for a bulk upload request.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class BulkUploadResponse(val results: List<PresignedUploadInfo>)
