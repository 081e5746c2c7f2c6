package app.upload.refusal

import live.vync.features.home.upload.VideoUploadLimits

/**
 * A refused video upload together with the upload limits it was checked against.
 */
data class VideoRefusalNotice(
    val refusal: VideoRefusalCode,
    val limits: VideoUploadLimits
)
