package live.vync.features.profile.screens

/** Profile overlay for reposting the feed [feedId]. */
data class RepostAction(val feedId: String) : ProfileCoroutineScope {
    /**
     * Only the printed label changes to Repost; equality and hashing still compare feedId alone.
     */
    override fun toString() = "Repost(feedId=$feedId)"
}
