/*
 * Share-handler state naming one feed id; it prints the same Delete text as DeleteFeedAction.
 */
package live.vync.features.home.screens

data class DeleteFeedRequest(val feedId: String) : ChatShareHandler {
    override fun toString(): String = "Delete(feedId=$feedId)"
}
