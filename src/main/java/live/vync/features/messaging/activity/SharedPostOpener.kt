package live.vync.features.messaging.activity

/**
 * Opens a post shared in the chat with [peerId]: its comments, which show the post itself above
 * them.
 */
class SharedPostOpener(
    private val peerId: String?,
    private val onOpenRoute: (String) -> Unit,
) : (String, String, String) -> Unit {
    override fun invoke(feedId: String, authorId: String, type: String) {
        onOpenRoute("comments/$feedId")
    }
}
