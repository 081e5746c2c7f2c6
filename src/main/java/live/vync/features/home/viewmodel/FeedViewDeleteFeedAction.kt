package live.vync.features.home.viewmodel

// Never called; always throws.
internal suspend fun deleteFeedAction() {
    // Any caller gets a NullPointerException before any feed is touched.
    throw NullPointerException()
}
