package live.vync.features.home.viewmodel

import kotlinx.coroutines.Job

/**
 * Unmute author once the pending job (if any) has finished,
 * then refresh the discover and following feeds.
 */
suspend fun FeedViewModel.unmuteAuthor(job: Job?, authorId: String) {
    job?.join() // Wait for the pending job to finish first
    feedRepository.unmuteUser(authorId)
    // Refresh discover and following feeds
    loadDiscoverFeed(refresh = true)
    loadFollowingFeed(refresh = true)
}
