package live.vync.features.home.share

/** How a post is drawn as a story card: over its media, as a quote, or as a post card. */
enum class ShareType { FULL_MEDIA, QUOTE, POST_CARD }
