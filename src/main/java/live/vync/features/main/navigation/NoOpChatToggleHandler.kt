/*
 * A two-argument callback taking a conversation id and flag, ignoring both.
 */
package live.vync.features.main.navigation

internal object NoOpChatToggleHandler : Function2<String, Boolean, Unit> {
    override fun invoke(conversationId: String, enabled: Boolean) {
        // No-op
    }
}
