package live.vync.features.livestream.gift

/**
 * 一次礼物播放事件；[senderName]/[senderAvatarUrl] 为送礼者信息。
 */
internal data class GiftPlayback(
    val eventId: String,
    val giftId: String,
    /** 礼物动画资源的路径。 */
    val assetPath: String,
    val durationMs: Long,
    val senderName: String? = null,
    val senderAvatarUrl: String? = null,
)
