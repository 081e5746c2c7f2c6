package live.vync.features.postgifts

/** Why a gift tile on the post sheet can't be sent: the post's unlock floor, the gift's own floor, or nothing. */
enum class LockReason { NONE, LOCKED_BY_UNLOCK, LOCKED_BY_TIER }
