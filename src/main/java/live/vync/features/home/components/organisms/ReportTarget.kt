package live.vync.features.home.components.organisms

// What a report sheet was opened for: a feed post or a comment, by id.
sealed interface ReportTarget

data class FeedReportTarget(val feedId: String) : ReportTarget

data class CommentReportTarget(val commentId: String) : ReportTarget
