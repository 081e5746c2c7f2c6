package live.social.features.home.models

// Existing comments stay readable even after comments have been switched off.
val Feed.commentsReadable: Boolean
    get() = !commentsOff || (comments ?: 0) > 0

/**
 * Only an explicit false switches off; null counts as allowed.
 */
val Feed.commentsOff: Boolean
    get() = allowComments == false

val Feed.repostsOff: Boolean
    get() = allowReposts == false

val Feed.sharesOff: Boolean
    get() = allowShares == false

/**
 * Here null forbids saving.
 */
fun Feed.videoCanBeSaved(isOwnPost: Boolean): Boolean =
    isOwnPost || allowDownloads == true
