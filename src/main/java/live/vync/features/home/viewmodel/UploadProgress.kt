/*
 * Upload snapshot: the current item, its progress, overall progress, status and optional error.
 */
package live.vync.features.home.viewmodel

data class UploadProgress(
    val currentMediaIndex: Int,
    val totalMedia: Int,
    val currentMediaProgress: Int,
    val overallProgress: Int,
    val status: UploadStatus,
    val errorMessage: String? = null
)
