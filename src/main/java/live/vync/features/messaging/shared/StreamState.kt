/*
 * Tracks loading, paging, failure and cursor for one paged stream; hasNextCursor is true only
 * while nextCursor is non-null.
 */
package live.vync.features.messaging.shared

data class StreamState(
  val isLoading: Boolean = false,
  val hasLoaded: Boolean = false,
  val isPaging: Boolean = false,
  val nextCursor: String? = null,
  val failure: ErrorReason? = null,
) {
  val hasNextCursor: Boolean
    get() = nextCursor != null
}
