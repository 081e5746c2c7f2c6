/*
 * Packs a progress value, bytes written and total bytes into one UploadProgressData and passes it
 * to the given callback.
 */
package live.vync.features.home.repository

suspend fun MediaRepository.reportUploadProgress(
        onProgress: (MediaRepository.UploadProgressData) -> Unit,
        progress: Int,
        bytesWritten: Long,
        totalBytes: Long
) {
    onProgress(
            MediaRepository.UploadProgressData(
                    progress,
                    bytesWritten,
                    totalBytes
            )
    )
}
