/*
 * Overlay state naming one feed id; it prints as Delete(feedId=...), the same text as
 * DeleteFeedRequest.
 */
package live.vync.features.home.screens

data class DeleteFeedAction(
        val feedId: String,
) : HomeScreenOverlay {
    override fun toString(): String = "Delete(feedId=$feedId)"
}
