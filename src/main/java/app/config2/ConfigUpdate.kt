package app.config2

import androidx.annotation.StringRes
import live.social.R

/** The post types the composer's bottom bar offers; [key] is the composer's postType string. */
enum class ConfigUpdate(val key: String, @StringRes val labelRes: Int) {
    POST("post", R.string.feed_composer_type_post),
    VIDEO("video", R.string.feed_composer_type_live),
    DISCUSSION("discussion", R.string.feed_composer_type_discussion),
    POLL("poll", R.string.post_type_poll),
}
