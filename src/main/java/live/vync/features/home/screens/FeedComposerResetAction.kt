/*
 * Runs one no-argument composer action picked by actionType. The actions clear the selected room,
 * switch between the settings and content steps, clear the comment setting, or close the composer.
 * Actions that change post content call onComposerChanged and then revalidate, while the step
 * switches only call onComposerChanged.
 */
package live.vync.features.home.screens

import live.vync.features.home.viewmodel.FeedComposerViewModel
import live.vync.features.home.viewmodel.SettingsStep

class FeedComposerResetAction(private val composerViewModel: FeedComposerViewModel, private val actionType: Int) : () -> Unit {
    override fun invoke() {
        when {
            actionType == 0 -> clearSelectedRoom(composerViewModel)
            actionType == 1 -> showSettingsStep(composerViewModel)
            actionType == 2 -> clearComments(composerViewModel)
            actionType == 3 -> showContentStep(composerViewModel)
            // Values 4 and above, and any negative value, all close the composer.
            actionType == 4 -> composerViewModel.close()
            else -> composerViewModel.close()
        }
    }

    companion object {
        private fun clearSelectedRoom(composerViewModel: FeedComposerViewModel) {
            // Both the stored id and the observable room are cleared, and scheduling is switched
            // off with them.
            composerViewModel.selectedRoomId = null
            composerViewModel.selectedRoom.value = null
            composerViewModel.scheduleEnabled.value = false
            // A quote cannot stay a quote without its target, fall back to a plain post
            if (composerViewModel.postType.value == "quote") {
                composerViewModel.postType.value = "post"
                // lastPostType is set alongside postType so that both read post afterwards.
                composerViewModel.lastPostType = "post"
            }
            composerViewModel.onComposerChanged()
            composerViewModel.revalidate()
        }
        private fun showSettingsStep(composerViewModel: FeedComposerViewModel) {
            composerViewModel.composerStep.value = SettingsStep.SETTINGS
            composerViewModel.onComposerChanged()
        }
        private fun clearComments(composerViewModel: FeedComposerViewModel) {
            // Only commentSetting is nulled, and copy keeps every other feed setting as it was.
            composerViewModel.feedSettings.value = composerViewModel.feedSettings.value.copy(commentSetting = null)
            composerViewModel.onComposerChanged()
            composerViewModel.revalidate()
        }
        private fun showContentStep(composerViewModel: FeedComposerViewModel) {
            composerViewModel.composerStep.value = SettingsStep.CONTENT
            composerViewModel.onComposerChanged()
        }
    }
}
