/*
 * Runs the session's invite acceptance and clears acceptingInvite afterwards, even when the call
 * throws or is cancelled.
 */
package live.vync.features.livestream.panel

internal class PanelSessionAcceptInvite(
    private val session: PanelSession,
) {
    suspend operator fun invoke() {
        try {
            session.acceptInviteCall()
        } finally {
            session.acceptingInvite = false
        }
    }
}
