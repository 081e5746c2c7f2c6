/*
 * Uploads one prepared media file to a presigned S3 slot through the media repository and returns
 * whatever that upload returns. The file type given in the upload info is used when present, and
 * the media type decides only when it is null. The progress callback is built from this file's
 * index, the batch size and the caller's status callback.
 */
package live.vync.features.home.viewmodel

import androidx.compose.foundation.o0_2
import live.vync.features.home.api.PresignedUploadInfo
import live.vync.features.home.screens.FeedViewModelCallback
import live.vync.core.media.MediaFile
import java.io.File

internal suspend fun FeedComposerViewModel.uploadFile(
        uploadInfo: PresignedUploadInfo,
        mediaFile: MediaFile,
        preparedFile: File,
        index: Int,
        totalSize: Int,
        updateStatus: FeedViewModelCallback,
    ): Any? {
        // Media type ordinal 1 is video; everything else uploads as an image.
        val s3FileType = uploadInfo.fileType ?: if (mediaFile.type.ordinal == 1) "video" else "image"
        return mediaRepository.uploadToS3(
            url = uploadInfo.url,
            fields = uploadInfo.fields,
            file = preparedFile,
            fileType = s3FileType,
            onProgress = o0_2(index, totalSize, updateStatus),
        )
    }
