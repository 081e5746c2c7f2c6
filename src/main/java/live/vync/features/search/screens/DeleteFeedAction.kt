/*
 * A SearchFeedOverlay holding one feedId, printed as Delete(feedId=...).
 */
package live.vync.features.search.screens

data class DeleteFeedAction(val feedId: String) : SearchFeedOverlay {
    override fun toString(): String = "Delete(feedId=$feedId)"
}
