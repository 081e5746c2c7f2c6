package live.vync.features.home.screens

import live.social.features.home.models.Comment
import live.vync.features.home.components.organisms.ReportTarget

// The one sheet or dialog the feed view screen shows at a time; NoSheet when none is open.
sealed interface FeedSheet

object NoSheet : FeedSheet

// The post a share sheet or a send-to-chat picker carries.
data class ShareData(val feedId: String, val text: String, val username: String)

data class ShareSheet(val data: ShareData) : FeedSheet

data class SendToChatSheet(val data: ShareData) : FeedSheet

data class RepostSheet(val feedId: String) : FeedSheet

data class ImageViewerSheet(val images: List<String>, val initialIndex: Int) : FeedSheet

data class CommentMenuSheet(val comment: Comment) : FeedSheet

data class FeedMenuSheet(
    val feedId: String,
    val isOwner: Boolean,
    val commentsDisabled: Boolean,
    val likesHidden: Boolean,
) : FeedSheet

data class DeleteFeedSheet(val feedId: String) : FeedSheet

data class ReportSheet(val target: ReportTarget) : FeedSheet

object PostInfoDialog : FeedSheet

data class BlockUserDialog(val userId: String, val username: String) : FeedSheet
