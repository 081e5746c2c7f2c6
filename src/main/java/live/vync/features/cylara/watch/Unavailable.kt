package live.vync.features.cylara.watch

/**
 * Search could not be served. [reason] says why; [detail] is optional extra text.
 */
data class Unavailable(val reason: UnavailableReason, val detail: String?) : WatchMarker
