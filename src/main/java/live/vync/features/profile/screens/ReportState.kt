/*
 * Holds the id of the feed being reported and prints it as Report(feedId).
 */
package live.vync.features.profile.screens

internal data class ReportState(
    val feedId: String,
) : ProfileCoroutineScope {
    override fun toString(): String = "Report(feedId=$feedId)"
}
