package live.vync.features.livestream.panel

import live.features.cylara.video.CameraSeats
import live.features.cylara.video.StageJoinOffer

/**
 * The local user's panel (video stage) state in a livestream: role, camera seats, a pending join
 * offer, the raised hands the host sees, the own raised hand and its last answer, and a one-shot
 * [notice] to toast. The serials change on every offer or hand update, so equal values still
 * re-trigger their observers.
 */
data class LivestreamPanelState(
    val myRole: PanelRole,
    val seats: CameraSeats,
    val joinOffer: StageJoinOffer? = null,
    val hands: List<RaisedHand> = emptyList(),
    val cohostsCanKick: Boolean = true,
    val handUpId: String? = null,
    val handState: HandState? = null,
    val offerSerial: Int = 0,
    val handStateSerial: Int = 0,
    val notice: Any? = null,
)

/** The own hand is down, or its request ended without a refusal to show. */
object NoHand : HandState

/** The host refused the raised hand. */
object HandRefused : HandState

/** The host refused the raised hand with a reason to show. */
data class HandRefusedWithReason(val title: String?, val message: String?) : HandState
