package live.vync.features.profile.screens

/** Profile overlay showing details about the feed [feedId]. */
data class AboutAction(val feedId: String) : ProfileCoroutineScope {
    /**
     * The label About replaces the class name; equality compares only feedId.
     */
    override fun toString() = "About(feedId=$feedId)"
}
