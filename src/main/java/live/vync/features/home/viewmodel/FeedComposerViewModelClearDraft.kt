/*
 * Suspending extension that empties the composer's saved draft through draftRepository.
 */
package live.vync.features.home.viewmodel

internal suspend fun FeedComposerViewModel.clearDraft() {
        draftRepository.clearDraft()
    }
