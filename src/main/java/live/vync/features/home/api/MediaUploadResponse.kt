package live.vync.features.home.api

import kotlinx.serialization.Serializable

/**
 * Body of a single-part media upload (media/upload/): the stored file's URL.
 */
@Serializable
data class MediaUploadResponse(
    val url: String? = null,
)
