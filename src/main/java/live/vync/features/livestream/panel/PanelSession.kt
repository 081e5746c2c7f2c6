package live.vync.features.livestream.panel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import live.social.features.cylara.AcceptedResult
import live.social.features.cylara.FailedResult
import live.social.features.cylara.InvalidInviteResult
import live.social.features.cylara.Refused
import live.vync.features.cylara.repository.CylaRaRepository
import live.features.cylara.video.CameraSeats
import live.features.cylara.video.InviteStatus
import live.features.cylara.video.StageJoinOffer

/**
 * Panel (livestream video stage) participation moves. Every local state change goes
 * through a compare-and-set update of [state], so concurrent writers never clobber
 * each other.
 */
internal class PanelSession(
    val audiobroadcastId: String,
    val livestreamId: String,
    val mixer: Boolean,
    val repository: CylaRaRepository,
    val scope: CoroutineScope,
    /** Own user id, if known. */
    val myUserId: () -> String?,
    val onToast: (String) -> Unit,
    /** The name and avatar known for a user id, for hands whose response carries none. */
    val onChange: (String) -> Pair<String?, String?>?,
) {
    /**
     * Set before the accept call is launched and read by setRole, so a role change arriving after
     * an invite acceptance starts is not mirrored as a PROMOTED offer. Volatile because setRole
     * may read it from another thread than the writer.
     */
    @Volatile
    var acceptingInvite = false

    /**
     * Starts as a viewer with empty seats, no offer, no hands and both serial counters at zero.
     */
    val state = MutableStateFlow(
        LivestreamPanelState(
            PanelRole.VIEWER,
            CameraSeats.EMPTY,
            null,
            emptyList(),
            true,
            null,
            null,
            0,
            0,
            null,
        )
    )
    val stateFlow: StateFlow<LivestreamPanelState> = state.asStateFlow()

    fun lowerHand() {
        setHandState(NoHand)
    }

    fun acceptInvite() {
        /** No-op without a pending join offer. */
        val offer = state.value.joinOffer ?: return
        // Only a non-promoted offer needs a server call. The flag is set before launching so
        // setRole already sees it when the server's role change lands.
        if (offer.origin != InviteStatus.PROMOTED) {
            acceptingInvite = true
            scope.launch { PanelSessionAcceptInvite(this@PanelSession)() }
            return
        }
        /** An offer mirrored from a server-side promotion needs no wire call; just drop it. */
        state.update { it.copy(joinOffer = null) }
    }

    /** Sends the invite acceptance and applies the server's answer to the state. */
    internal suspend fun acceptInviteCall() {
        // Every outcome ends in a single state update. Only a failure keeps the pending offer.
        when (val result = repository.acceptSpeakerInvite(audiobroadcastId)) {
            // Only a viewer is raised to panellist; a host or cohost keeps the higher role.
            AcceptedResult -> state.update { cur ->
                cur.copy(
                    myRole = if (cur.myRole == PanelRole.VIEWER) PanelRole.PANELLIST else cur.myRole,
                    joinOffer = null,
                )
            }
            // The serial is bumped even when the hand was already NoHand, so observers keyed on it
            // still see a fresh hand update.
            InvalidInviteResult -> state.update { cur ->
                cur.copy(joinOffer = null, handState = NoHand, handStateSerial = cur.handStateSerial + 1)
            }
            is FailedResult -> state.update { cur ->
                cur.copy(handState = NoHand, handStateSerial = cur.handStateSerial + 1)
            }
            // A refusal clears the offer and records the refusal as the hand state.
            is Refused -> state.update { cur ->
                cur.copy(joinOffer = null, handState = HandRefused, handStateSerial = cur.handStateSerial + 1)
            }
        }
    }

    fun leaveStage() {
        /** Capture the offer BEFORE the clear below — only a promoted panellist has a
         *  wire move to make. */
        val origin = state.value.joinOffer
        state.update { it.copy(joinOffer = null) }
        // Any other offer is just dropped locally with no server move.
        if (origin?.origin == InviteStatus.PROMOTED) {
            val userId = myUserId()
            // Without an own user id there is nothing to move, so only the hand is lowered
            // locally.
            if (userId == null) {
                lowerHand()
                return
            }
            moveToAudience(userId)
        }
    }

    fun moveToAudience(userId: String) {
        scope.launch { PanelSessionMoveToAudience(this@PanelSession, userId)() }
    }

    fun setHandState(handState: HandState) {
        state.update { it.copy(handState = handState) }
    }

    fun setRole(newRole: PanelRole) {
        // Both values are taken before the update so the transition can be judged against the
        // prior role.
        val accepting = acceptingInvite
        val wasManager = isHostOrCohost(state.value)
        state.update {
            /** A viewer moved onto the panel without accepting an invite gets a mirrored
             *  PROMOTED offer. */
            val promoted = it.myRole == PanelRole.VIEWER &&
                (newRole == PanelRole.PANELLIST || newRole == PanelRole.COHOST) && !accepting
            // A PROMOTED offer is created only on the viewer-to-panellist or viewer-to-cohost
            // step; becoming a viewer drops any offer, and other changes keep it.
            val joinOffer = if (promoted) {
                StageJoinOffer(InviteStatus.PROMOTED, null)
            } else if (newRole == PanelRole.VIEWER) {
                null
            } else {
                it.joinOffer
            }
            val manager = newRole == PanelRole.HOST || newRole == PanelRole.COHOST
            // The raised hand id survives only while a viewer, and the hand queue only while host
            // or cohost. The offer serial grows only with a new PROMOTED offer, e.g. 3 becomes 4.
            it.copy(
                myRole = newRole,
                handUpId = if (newRole == PanelRole.VIEWER) it.handUpId else null,
                hands = if (manager) it.hands else emptyList(),
                joinOffer = joinOffer,
                offerSerial = if (promoted) it.offerSerial + 1 else it.offerSerial,
            )
        }
        /** Becoming host or cohost: resync the hand queue. */
        if (!wasManager && isHostOrCohost(state.value)) {
            // Only the step into host or cohost triggers a refresh, not repeated calls while
            // already managing.
            scope.launch { PanelSessionRefreshHands(this@PanelSession)() }
        }
    }

    fun raiseHand() {
        scope.launch { PanelSessionRaiseHand(this@PanelSession)() }
    }

    /** The host or a co-host takes a raised hand onto the panel. */
    fun acceptHandRaise(hand: RaisedHand) {
        scope.launch { PanelSessionAcceptHandRaise(this@PanelSession, hand)() }
    }

    /** The host or a co-host turns a raised hand down. */
    fun rejectHandRaise(hand: RaisedHand) {
        scope.launch { PanelSessionRejectHandRaise(this@PanelSession, hand)() }
    }

    fun removeHand(hand: RaisedHand) {
        state.update { current ->
            current.copy(hands = current.hands.filterNot { it.handRaiseId == hand.handRaiseId })
        }
    }

    fun resync() {
        scope.launch { PanelSessionResync(this@PanelSession)() }
    }

    /** Host-only; ignored until the current value is known. */
    fun setCohostsCanKick(on: Boolean) {
        // The local value changes before the server call; the previous value is passed along to
        // the block.
        val mirror = state.value.cohostsCanKick ?: return
        if (state.value.myRole != PanelRole.HOST || mirror == on) return
        state.update { it.copy(cohostsCanKick = on) }
        scope.launch { PanelSessionSetCohostsCanKick(this@PanelSession, on, mirror)() }
    }

    companion object {
        /**
         * True for HOST and COHOST only.
         */
        internal fun isHostOrCohost(state: LivestreamPanelState): Boolean {
            return state.myRole == PanelRole.HOST || state.myRole == PanelRole.COHOST
        }
    }
}
