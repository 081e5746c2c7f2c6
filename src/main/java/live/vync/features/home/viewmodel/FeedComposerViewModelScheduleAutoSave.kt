/*
 * Saves the draft after a two-second delay; cancelling first skips the save.
 */
package live.vync.features.home.viewmodel

import kotlinx.coroutines.delay

internal suspend fun scheduleAutoSave(viewModel: FeedComposerViewModel) {
    delay(2000L)
    viewModel.saveDraft()
}
