/*
 * Reports a participant through the view model's feed repository, passing the note second, null
 * third, the participant ID fourth and the details last.
 */
package live.vync.features.livestream.components.organisms

import live.vync.features.livestream.viewmodel.LivestreamViewModel

internal suspend fun reportLivestreamUser(
    livestreamId: String,
    participantId: String,
    note: String,
    details: String,
    viewModel: LivestreamViewModel
) = viewModel.feedRepository.reportUser(livestreamId, note, null, participantId, details)
