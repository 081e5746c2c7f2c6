/*
 * Holds a loaded list of comments and whether more remain.
 */
package live.vync.features.settings.viewmodel

data class CommentsLoadedState(val comments: ArrayList<FeedComment>, val hasMore: Boolean) : Effect2 {
    override fun toString(): String = "Loaded(comments=$comments, hasMore=$hasMore)"
}
