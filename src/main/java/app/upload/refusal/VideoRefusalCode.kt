package app.upload.refusal

/** Why the server (or the composer's own check) refuses a video upload; [code] is the server's error code. */
enum class VideoRefusalCode(val code: String) {
    TOO_LONG("video_too_long"),
    TOO_LARGE("video_too_large"),
}
