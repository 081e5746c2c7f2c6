/*
 * Renders a community's three moderation queues from the view model's single state flow. While
 * loading it shows only a spinner. Otherwise it builds one lazy list: an optional error line, then
 * each queue's header followed by its rows. QueueHeader and QueueRow draw every section. Each
 * row's two lambdas call the view model with that item's ids. A row's buttons turn off while any
 * of those ids sits in state.working.
 */
package live.vync.features.communities.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import live.social.R
import live.vync.core.theme.AppTypography
import live.vync.features.communities.api.CommunityJoinRequest
import live.vync.features.communities.api.CommunityPostSubmission
import live.vync.features.communities.api.CommunityReportedPost
import live.vync.features.communities.viewmodel.CommunityModerationViewModel
import live.vync.features.settings.screens.BaseSettingsScreen

/** The community's queues: join requests, post submissions and reported posts, each with its two answers. */
@Composable
fun CommunityModerationScreen(communityId: String, navigator: NavController, viewModel: CommunityModerationViewModel = hiltViewModel()) {
    // collectAsState recomposes the screen on every new state, so all three queues redraw
    // together.
    val state by viewModel.state.collectAsState()
    BaseSettingsScreen(title = stringResource(R.string.community_manage), navigator = navigator) {
        // Returning from the content lambda skips the whole list, so an error set during loading
        // shows only once loading ends.
        if (state.loading) {
            CircularProgressIndicator(Modifier.padding(24.dp))
            return@BaseSettingsScreen
        }
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            // The error is the list's first item; the queues still render beneath it.
            state.error?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
            item { QueueHeader(stringResource(R.string.community_moderation_join_requests)) }
            // filterIsInstance keeps only elements of the expected type and drops any others. The
            // "j", "s" and "r" prefixes keep keys apart across queues: a userId "5" and a feedId
            // "5" become "j5" and "s5", since LazyColumn needs every key to be unique.
            items(state.joinRequests.filterIsInstance<CommunityJoinRequest>(), key = { "j" + it.userId }) { r ->
                QueueRow(r.username.orEmpty(), null, r.userId in state.working, { viewModel.approvePerson(r.userId) }, { viewModel.declinePerson(r.userId) })
            }
            // Submissions are tracked in state.working by feedId, the same id that approvePost and
            // declinePost receive.
            item { QueueHeader(stringResource(R.string.community_moderation_submissions)) }
            items(state.submissions.filterIsInstance<CommunityPostSubmission>(), key = { "s" + it.feedId }) { p ->
                QueueRow(p.author?.username.orEmpty(), p.content, p.feedId in state.working, { viewModel.approvePost(p.feedId) }, { viewModel.declinePost(p.feedId) })
            }
            // Keep passes both reportId and feedId, while remove passes only feedId. The row is
            // therefore disabled when either id is in working. Nulls are dropped before joining:
            // reason "spam" with a null content gives just "spam", and both null give "", which
            // QueueRow hides as blank.
            item { QueueHeader(stringResource(R.string.community_moderation_reports)) }
            items(state.reports.filterIsInstance<CommunityReportedPost>(), key = { "r" + it.reportId }) { r ->
                QueueRow(
                    r.author?.username.orEmpty(), listOfNotNull(r.reason, r.content).joinToString("\n"),
                    r.reportId in state.working || r.feedId in state.working,
                    { viewModel.keepReportedPost(r.reportId, r.feedId) }, { viewModel.removeReportedPost(r.feedId) },
                    approveLabel = R.string.community_moderation_keep, declineLabel = R.string.community_moderation_remove
                )
            }
        }
    }
}

/**
 * The top padding is larger than the bottom, which sets each header closer to the rows it
 * introduces than to the queue above.
 */
@Composable
private fun QueueHeader(title: String) {
    Text(title, style = AppTypography.currentTypography().titleMedium, modifier = Modifier.padding(top = 16.dp, bottom = 4.dp))
}

/**
 * Approve and decline by default; the reports queue passes keep and remove as labels. Both buttons
 * share one working flag, so neither can be pressed while the item's request runs.
 */
@Composable
private fun QueueRow(
    who: String, text: String?, working: Boolean, onApprove: () -> Unit, onDecline: () -> Unit,
    approveLabel: Int = R.string.community_moderation_approve, declineLabel: Int = R.string.community_moderation_decline,
) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The weighted column takes all width the two buttons leave, which pushes the buttons to
        // the row's end.
        Column(Modifier.weight(1f)) {
            Text(who, style = AppTypography.currentTypography().bodyLarge)
            // A null, empty or blank text adds no second line, so a join request row shows only
            // the name.
            if (!text.isNullOrBlank()) Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, style = AppTypography.currentTypography().bodySmall)
        }
        TextButton(onClick = onApprove, enabled = !working) { Text(stringResource(approveLabel)) }
        TextButton(onClick = onDecline, enabled = !working) { Text(stringResource(declineLabel)) }
    }
    // The divider comes after the Row inside the same item, so every row, the last included, ends
    // with a line.
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
}
