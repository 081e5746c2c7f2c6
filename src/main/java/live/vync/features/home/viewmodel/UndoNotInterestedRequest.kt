package live.vync.features.home.viewmodel

/**
 * Undo a "not interested" action
 */
suspend fun FeedViewModel.undoNotInterested(item: NotInterestedResult) {
    // Uses the discoverIndex id rather than a feed id; the result is ignored.
    feedRepository.undoNotInterested(item.discoverIndex.id)
}
