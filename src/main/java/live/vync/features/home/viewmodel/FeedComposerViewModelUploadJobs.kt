/*
 * Starts one concurrent upload for each presigned slot whose filename matches a media file and
 * returns their deferred results in slot order. A slot with no matching file is logged, reported
 * and left out of the result.
 */
package live.vync.features.home.viewmodel

import timber.log.Timber
import reporting.ErrorReporter
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import live.vync.core.media.MediaFile
import live.vync.features.home.api.PresignedUploadInfo
import live.vync.features.home.screens.FeedViewModelCallback
/**
 * Because coroutineScope waits for its child coroutines, the returned deferreds are already
 * complete when this function returns.
 */
private suspend fun FeedComposerViewModel.uploadJobs(
        uploadInfos: List<PresignedUploadInfo>,
        mediaFiles: Map<String, MediaFile>,
        totalSize: Int,
        uploadProgressCallback: FeedViewModelCallback,
    ): List<Deferred<Any?>> = coroutineScope {
        // The index is the slot's position in uploadInfos and counts skipped slots, so progress
        // indices can have gaps, e.g. 0 and 2 when slot 1 has no file.
        uploadInfos.mapIndexedNotNull { index, uploadInfo ->
            mediaFiles[uploadInfo.filename]?.let { mediaFile ->
                val preparedFile = mediaRepository.prepareFile(mediaFile, includeVideos = true)
                // Files are prepared one at a time before each async starts, and only the uploads
                // themselves run concurrently.
                async {
                    uploadFile(uploadInfo, mediaFile, preparedFile, index, totalSize, uploadProgressCallback)
                }
            } ?: run {
                // No media file matches this upload slot.
                Timber.tag("FeedComposerViewModel")
                    .w("No media file matches upload slot %s", uploadInfo.filename)
                ErrorReporter.flush()
                // Returning null drops this slot from the list.
                null
            }
        }
    }
