package live.vync.features.home.screens

// The one sheet or dialog the hashtag feed screen shows at a time; Idle when none is open.
sealed interface OverlayState {
    object Idle : OverlayState

    data class FullscreenImage(val urls: List<String>, val index: Int) : OverlayState

    data class Repost(val feedId: String) : OverlayState

    // The post's menu, opened with the post's link and whether the viewer owns or follows it.
    data class CopyLink(
        val feedId: String,
        val isOwner: Boolean,
        val link: String,
        val isFollowing: Boolean,
    ) : OverlayState

    data class Share(val feedId: String, val text: String) : OverlayState

    data class About(val feedId: String) : OverlayState

    data class Delete(val feedId: String) : OverlayState

    data class Report(val feedId: String) : OverlayState
}
