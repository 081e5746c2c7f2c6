/*
 * Uploads picked media through presigned URLs. Each file is first prepared into a local copy and
 * given a filename with a random UUID prefix, then described by a BulkUploadFile. One
 * getUploadUrls call returns per-file results, which are matched back to the local copies by
 * filename and sent with uploadToS3. Each successful upload becomes both a ConfirmAsset and a
 * returned PresignedUploadedMedia. After every upload has run, the copies are deleted and one
 * confirmUploads call covers all successes. A file that fails at any step is logged and left out
 * of the result rather than failing the whole batch.
 */
package live.vync.features.home.repository

import timber.log.Timber
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType
import live.vync.core.network.NetworkError
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.api.BulkUploadFile
import live.vync.features.home.api.ConfirmAsset
import java.io.File
import java.util.UUID

/** The content type a picked file is uploaded under: mp4 for a video, gif for a GIF, else jpeg. */
internal fun uploadContentType(mediaFile: MediaFile): String =
  when {
    // The type is checked first, so a video named "clip.gif" still gets video/mp4. The GIF test
    // accepts either the MIME type or a case-insensitive name, so "A.GIF" maps to image/gif.
    mediaFile.type == MediaType.VIDEO -> "video/mp4"
    mediaFile.mimeType == "image/gif" || mediaFile.displayName.endsWith(".gif", ignoreCase = true) -> "image/gif"
    else -> "image/jpeg"
  }

internal suspend fun MediaRepository.uploadViaPresigned(
  mediaFiles: List<MediaFile>
): List<PresignedUploadedMedia> {
  // Empty input returns before any file work or network call.
  if (mediaFiles.isEmpty()) return emptyList()

  // Prepare files and build upload descriptors
  data class PreparedUpload(
    val mediaFile: MediaFile,
    val file: File,
    val filename: String,
  )

  // prepared and uploadFiles grow together, and only for files whose preparation succeeded.
  val prepared = mutableListOf<PreparedUpload>()
  val uploadFiles = mutableListOf<BulkUploadFile>()

  for (mediaFile in mediaFiles) {
    try {
      val file = prepareFile(mediaFile, compress = true)
      val fileType = if (mediaFile.type == MediaType.VIDEO) "video" else "image"
      val contentType = uploadContentType(mediaFile)
      // The UUID prefix makes each filename distinct, so the filename can serve as the key for
      // matching backend results in preparedByFilename.
      val uniqueFilename = "${UUID.randomUUID()}_${file.name}"

      prepared.add(PreparedUpload(mediaFile, file, uniqueFilename))
      uploadFiles.add(
        BulkUploadFile(filename = uniqueFilename, fileType = fileType, contentType = contentType)
      )
    } catch (e: Exception) {
      Timber.tag("MediaRepository")
      // A file that can't be prepared is only logged and skipped, so the remaining files still go
      // through.
      Timber.w(e, "PresignedUpload: Failed to prepare file for ${mediaFile.uri}")
    }
  }

  // If every file failed to prepare, no URL request is made.
  if (uploadFiles.isEmpty()) return emptyList()

  // Get presigned URLs from backend
  val bulkResult = getUploadUrls(uploadFiles)

  if (bulkResult !is NetworkSuccess) {
    Timber.tag("MediaRepository")
    Timber.w("PresignedUpload: Failed to get upload URLs")
    // The copies are deleted before the early return, so none of them stay in the cache.
    prepared.forEach { it.file.delete() }
    return emptyList()
  }

  val presignedResults = bulkResult.data.results
  val uploadedMedia = mutableListOf<PresignedUploadedMedia>()
  val confirmedAssets = mutableListOf<ConfirmAsset>()

  // Build lookup: filename -> prepared upload
  val preparedByFilename = prepared.associateBy { it.filename }

  // Upload each file to S3 and track results
  for (presignedInfo in presignedResults) {
    // A file the backend rejected is simply missing from the returned list.
    if (!presignedInfo.success) continue

    // A result whose filename matches no prepared file is ignored.
    val upload = preparedByFilename[presignedInfo.filename] ?: continue
    // The backend's fileType wins, and otherwise the same video/image rule used for the request
    // applies.
    val fileType =
      presignedInfo.fileType ?: if (upload.mediaFile.type == MediaType.VIDEO) "video" else "image"

    val uploadResult =
      uploadToS3(
        url = presignedInfo.url,
        fields = presignedInfo.fields,
        file = upload.file,
        fileType = fileType,
      )
    // Only files that reached S3 are confirmed and returned.
    if (uploadResult is NetworkSuccess) {
      confirmedAssets.add(ConfirmAsset(assetId = presignedInfo.assetId, fileType = fileType))
      uploadedMedia.add(
        PresignedUploadedMedia(
          key = presignedInfo.key,
          type = fileType,
          height = upload.mediaFile.height,
          width = upload.mediaFile.width,
        )
      )
    } else {
      Timber.tag("MediaRepository")
      Timber.w("PresignedUpload: S3 upload failed for ${presignedInfo.filename}")
    }
  }

  // The prepared copies in the cache dir are no longer needed once every upload has run.
  prepared.forEach { it.file.delete() }

  // Confirm uploads with backend
  if (confirmedAssets.isNotEmpty()) {
    // One request confirms all successful assets together.
    val confirmResult = confirmUploads(confirmedAssets)
    // A failed confirmation is only logged, and uploadedMedia is still returned with those keys.
    if (confirmResult is NetworkError) {
      Timber.tag("MediaRepository")
      Timber.w(
        "PresignedUpload: Confirm failed for %d assets (%s): %s",
        confirmedAssets.size,
        confirmedAssets.joinToString(",") { it.assetId },
        confirmResult.message,
      )
    }
  }

  // The order follows presignedResults, not the order of mediaFiles.
  return uploadedMedia
}
