/*
 * Wraps the list of files sent together in one bulk upload request.
 */
package live.vync.features.home.api

import kotlinx.serialization.Serializable

@Serializable
data class BulkUploadRequest(val files: List<BulkUploadFile>)
