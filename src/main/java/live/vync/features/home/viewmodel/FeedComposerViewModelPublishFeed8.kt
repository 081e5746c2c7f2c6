/*
 * A private suspend extension on the composer view model for one publishing step, taking an item
 * mapper and the current title.
 */
package live.vync.features.home.viewmodel

import live.vync.features.home.components.bottomsheets.IndexedItemMapper

private suspend fun FeedComposerViewModel.publishFeedStep8(
        itemMapper: IndexedItemMapper,
        currentTitle: String,
    ) {
}
