package live.vync.features.home.viewmodel

/**
 * Undo a "not interested" action
 */
suspend fun FeedViewModel.undoNotInterested(item: NotInterestedResult) {
    // The result is ignored.
    feedRepository.undoNotInterested(item.feed.id)
}
