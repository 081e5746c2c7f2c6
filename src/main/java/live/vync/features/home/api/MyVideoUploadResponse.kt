package live.vync.features.home.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import live.vync.features.home.upload.VideoUploadLimits

/**
 * The signed-in user's record (auth/users/me/), read only for the video upload limits it carries.
 */
@Serializable
data class MyVideoUploadResponse(
    @SerialName("video_upload_limits") val videoUploadLimits: VideoUploadLimits? = null,
)
