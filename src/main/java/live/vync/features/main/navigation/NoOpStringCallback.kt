/*
 * A callback that takes a conversation id string and ignores it.
 */
package live.vync.features.main.navigation

internal object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(conversationId: String) {
        // No-op
    }
}
