/*
 * Routes a single untyped callback argument to one composer view-model update chosen by
 * actionType, casting the argument to the type that update takes.
 */
package live.vync.features.home.screens

import live.vync.features.home.viewmodel.FeedComposerViewModel

class FeedComposerCallback2(private val composerViewModel: FeedComposerViewModel, private val actionType: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when {
            // Values 0 to 8 pick a branch, and any other value, negatives included, falls through
            // to liveRoomFlow with p1 as a String. An argument of the wrong type fails its cast
            // with a ClassCastException.
            actionType == 0 -> composerViewModel.liveRoomFlow(null, p1 as List<String>?)
            actionType == 1 -> composerViewModel.roomCreatingFlow(p1 as String?)
            actionType == 2 -> composerViewModel.roomCreatingFlow(null, null, p1 as String?)
            // This cast is non-null, so a null argument throws here.
            actionType == 3 -> composerViewModel.updateSelectedItems(p1 as List<String>)
            actionType == 4 -> composerViewModel.scheduledPostIdState(p1 as String?)
            actionType == 5 -> onFeedTypeChanged(p1 as String?, composerViewModel)
            actionType == 6 -> composerViewModel.scheduledPostIdState(null, null, null, p1 as Boolean)
            actionType == 7 -> composerViewModel.scheduledAt.value = p1 as Long?
            actionType == 8 -> composerViewModel.roomCreatingFlow(null, p1 as String?)
            else -> composerViewModel.liveRoomFlow(p1 as String?)
        }
    }

    companion object {
        /**
         * Settings are replaced before onComposerChanged and revalidate run, so both see the new
         * feed type.
         */
        private fun onFeedTypeChanged(eventId: String?, composerViewModel: FeedComposerViewModel) {
            composerViewModel.feedSettings.value = composerViewModel.feedSettings.value.copy(feedType = eventId)
            composerViewModel.onComposerChanged()
            composerViewModel.revalidate()
        }
    }
}
