/*
 * Turns a picked image Uri into a local file and posts it to a presigned upload URL through
 * MediaRepository. Call prepare first, because upload needs the FileTarget it returns, which pairs
 * that file with a MIME type.
 */
package live.vync.features.rewards.v2.promote

import android.net.Uri
import app.rewards.model.UploadUrl
import javax.inject.Inject
import live.vync.core.media.MediaFile
import live.vync.core.media.MediaType2
import live.vync.core.network.NetworkSuccess
import live.vync.features.home.repository.MediaRepository

class MediaPromotionImageUploader @Inject constructor(
    private val repository: MediaRepository,
) : PromoteUploader {
    override suspend fun prepare(uri: Uri): FileTarget {
        val prepared = repository.prepareFile(
            MediaFile(
                uri = uri,
                type = MediaType2.IMAGE,
                displayName = "screenshot",
                size = 0L,
                dateAdded = 0L,
            ),
        )
        // The MIME type depends only on the extension's suffix, so "png" gives image/png and
        // anything else, such as "jpg" or "webp", is labelled image/jpeg.
        val mime = if (prepared.extension.endsWith("png")) "image/png" else "image/jpeg"
        return FileTarget(prepared, mime)
    }

    /**
     * This returns true only when uploadToS3 gives NetworkSuccess, and false for any other result.
     */
    override suspend fun upload(upload: UploadUrl, target: FileTarget): Boolean =
        repository.uploadToS3(
            url = upload.url,
            fields = upload.fields,
            file = target.file,
            fileType = "image",
        ) is NetworkSuccess
}
