package live.social.features.cylara.chat

/**
 * The local user's gifter badge as their own chat messages carry it. The server's copy of a
 * message sent by [userId] updates it, so optimistic messages show the current badge.
 */
class ChatSenderProfileState(
    private val userId: String,
    @Volatile var level: Int? = null,
    @Volatile var tier: Int? = null,
    @Volatile var styleOff: Boolean? = null,
) {
    /** Takes the badge of a message from [senderId] when that is the local user. */
    fun updateIfMatch(senderId: String?, level: Int?, tier: Int?, styleOff: Boolean?) {
        if (senderId == null || senderId != userId) return
        this.level = level
        this.tier = tier
        this.styleOff = styleOff
    }
}
