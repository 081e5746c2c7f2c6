package live.vync.features.home.viewmodel

/**
 * Delegates to draftRepository and suspends until its clearDraft returns.
 */
private suspend fun FeedComposerViewModel.clearDraft() {
        draftRepository.clearDraft()
    }
