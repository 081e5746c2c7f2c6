/*
 * Asks the repository to move userId from the stage to the audience, and calls the session's
 * lowerHand when that call does not succeed.
 */
package live.vync.features.livestream.panel

internal class PanelSessionMoveToAudience(
    private val session: PanelSession,
    private val userId: String,
) {
    suspend operator fun invoke() {
                val result = session.repository.moveToAudience(userId)
                // Any non-success outcome, including an empty result, triggers lowerHand.
                if (result !is live.vync.core.network.NetworkResult.Success) {
                    session.lowerHand()
                }
    }
}
