/*
 * Casts a poll vote by sending the poll and option ids to the repository.
 */
package live.vync.features.profile.viewmodel

private suspend fun ProfileViewModel.votePoll(
    feedId: String,
    pollId: String,
    optionId: String,
) {
    feedInteractionService.repository.votePoll(pollId, optionId)
}
