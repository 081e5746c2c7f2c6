package live.social

/** Where shared content goes: the feed composer or the share-to-chat screen. */
enum class ShareDeepLinkType { FEED, MESSAGES }
