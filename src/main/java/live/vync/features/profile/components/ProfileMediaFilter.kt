package live.vync.features.profile.components

import androidx.annotation.StringRes
import live.social.R

/** What the profile media grid shows: every post with media, only photos, or only videos. */
enum class ProfileMediaFilter(@StringRes val labelRes: Int) {
    Posts(R.string.profile_media_filter_posts),
    Photos(R.string.profile_media_filter_photos),
    Videos(R.string.profile_media_filter_videos),
}
