/*
 * A private suspend extension on the composer view model for one publishing step, taking an
 * optional IndexedSupplier.
 */
package live.vync.features.home.viewmodel

import live.social.features.home.models.IndexedSupplier

private suspend fun FeedComposerViewModel.publishFeedStep4(
        supplier: IndexedSupplier?,
    ) {
}
