package live.vync.features.cylara.watch

/** The query was blank, so nothing was searched. */
data object BlankQuery : WatchMarker

/** The search ran and found nothing. */
data object NoMatches : WatchMarker

/** The server refused the query; [detail] is its explanation, if any. */
data class InvalidQuery(val detail: String?) : WatchMarker

/** The search failed for another reason, such as the network. */
data class Failed(val reason: String?) : WatchMarker

/** Why search can't be served at the moment. */
enum class UnavailableReason { QUOTA_EXCEEDED, UPSTREAM_ERROR, NOT_CONFIGURED, RATE_LIMITED, UNKNOWN }

/** The shared video's play state; [wire] is its value in the watch API. */
enum class VideoCallState(@JvmField val wire: String) {
    PLAYING("playing"),
    PAUSED("paused"),
    STOPPED("stopped");
}

/** The cause of a 409 from the watch endpoints: another change to the watch came first. */
class WatchConflictException : IllegalStateException("The watch was changed by someone else")
