package live.vync.features.livestream.panel

import kotlinx.coroutines.flow.update
import live.social.features.cylara.api.HandRaiseResponse

internal class PanelSessionRefreshHands(
    private val session: PanelSession,
) {
    suspend operator fun invoke() {
                val result = session.repository.getRoomHandRaises(session.audiobroadcastId)
                if (result is live.vync.core.network.NetworkResult.Success) {
                    // A null list keeps the current hands; entries that fail to map are dropped.
                    val mapped = result.data
                        ?.mapNotNull { it.toRaisedUser(session.onChange) }
                    if (mapped != null) {
                        // Applied only while the user is host or cohost.
                        session.state.update { s ->
                            if (PanelSession.isHostOrCohost(s)) s.copy(hands = mapped) else s
                        }
                    }
                }
    }
}

/** Maps a pending hand-raise response to a [RaisedHand], falling back to the name and
 * avatar that [lookup] gives for the user id. Returns null if the user or its id is
 * missing or the raise is not pending. */
internal fun HandRaiseResponse.toRaisedUser(
    lookup: (String) -> Pair<String?, String?>?,
): RaisedHand? {
    val u = user ?: return null
    val uid = u.id ?: return null
    // Any casing of "PENDING" passes; every other status is dropped.
    if (!status.equals("PENDING", ignoreCase = true)) return null
    val match = lookup(uid)
    // A blank fullName is skipped, but a blank username is not. With fullName "  ", no username
    // and no lookup match, the name is the user id.
    val name = u.fullName?.takeIf { it.isNotBlank() }
        ?: u.username
        ?: match?.first
        ?: uid
    // The user's own avatar comes first; the result can still be null.
    val avatar = u.avatarUrl ?: match?.second
    return RaisedHand(handRaiseId = id, userId = uid, name = name, avatarUrl = avatar, raisedAt = raisedAt)
}
