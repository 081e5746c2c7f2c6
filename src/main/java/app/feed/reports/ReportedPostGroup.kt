/*
 * Collects the reports on one feed post into a single record with a report count, categories and
 * details of the newest report.
 */
package app.feed.reports

import live.vync.features.communities.api.CommunityQueueAuthor
import live.vync.features.communities.api.CommunityQueueMedia

data class ReportedPostGroup(
    val feedId: String,
    val content: String?,
    val author: CommunityQueueAuthor?,
    val isUserAnonymous: Boolean,
    val mediaPreview: CommunityQueueMedia?,
    val reportCount: Int,
    val categories: ArrayList<Any?>,
    val latestReason: String?,
    val latestReportedAt: String?
) {
}
