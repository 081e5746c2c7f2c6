/*
 * String keys naming chat content-filter types, held as compile-time constants.
 */
package live.social.features.messaging.models

/** Chat content-filter types. */
object ChatContentType {
    const val LINKS = "links"
    const val PHOTOS = "photos"
    const val VIDEOS = "videos"
    const val FILES = "files"
    const val VOICE = "voice"
    const val GIFS_STICKERS = "gifs_stickers"
    const val SHARES = "shares"
    const val POLLS = "polls"

    /**
     * ALL holds every key above, eight in total, in declaration order.
     */
    val ALL = listOf(LINKS, PHOTOS, VIDEOS, FILES, VOICE, GIFS_STICKERS, SHARES, POLLS)
}
