package live.vync.core.utils

/** Where ShareHelper.shareMedia sends a post's media. */
enum class MediaFile { INSTAGRAM_STORY, INSTAGRAM_POST, FACEBOOK_STORY, FACEBOOK_POST }
