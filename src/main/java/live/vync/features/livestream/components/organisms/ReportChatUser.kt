/*
 * Reports a user through the view model's feed repository, sending the id, the reason, and the
 * details as the description, then returns its result.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.viewmodel.LivestreamViewModel

suspend fun reportChatUser(
    viewModel: LivestreamViewModel,
    roomId: String,
    reportReason: String,
    reportedUserId: String,
    reportDetails: String
) = viewModel.feedRepository.reportUser(
    userId = reportedUserId,
    reason = reportReason,
    description = reportDetails
)
