/*
 * Turns preferences snapshots into a Boolean flow for one id by collecting upstream through a
 * RevealSeenCollector that is given the store, the id and 0.
 */
package live.vync.core.storage

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RevealSeenFlow(
    private val upstream: Flow<Preferences>,
    private val store: RevealSeenStore,
    private val id: String
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {

        upstream.collect(
            RevealSeenCollector(collector, store, id, 0)
        )
    }
}
