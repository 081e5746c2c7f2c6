package live.vync.features.postgifts

/** The gift was refused for lack of coins; [remaining] is the balance the server reported, if any. */
data class InsufficientPostGiftCoins(val remaining: Int?) : PostGiftStatus

/** The gifter's level is too low for this gift. */
object GiftLevelRequired : PostGiftStatus

/** The post does not take this gift (gifts off, post gone, own post, or gift not offered). */
object GiftNotAccepted : PostGiftStatus

/** The send failed without an answer that says why; it may be tried again. */
object FailedToSend : PostGiftStatus
