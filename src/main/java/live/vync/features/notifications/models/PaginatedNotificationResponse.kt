package live.vync.features.notifications.models

import kotlinx.serialization.Serializable

/**
 * Paginated notification response.
 */
@Serializable
data class PaginatedNotificationResponse(
  val count: Int = 0,
  val next: String? = null,
  val previous: String? = null,
  val results: List<Notification>,
) {
  /**
   * Check if there are more notifications to load.
   */
  val hasMore: Boolean
    get() = next != null

  /**
   * Extract cursor from next URL for pagination.
   */
  val nextCursor: String?
    get() = next?.let { url ->
      Regex("""[?&]cursor=([^&]+)""").find(url)?.groupValues?.getOrNull(1)
    }

  /**
   * Copy with new results, setting the count to the size of the given list.
   */
  fun copy(results: List<Notification>): PaginatedNotificationResponse =
    PaginatedNotificationResponse(results.size, next, previous, results)
}
