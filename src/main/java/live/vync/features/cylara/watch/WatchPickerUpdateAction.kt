package live.vync.features.cylara.watch

import kotlinx.coroutines.flow.update

/**
 * The query and the link input are separate KEPT fields - neither write destroys
 * the other, so switching between them is lossless.
 */
internal class WatchPickerUpdateAction(private val mode: Int, private val receiver: WatchPickerViewModel) : Function1<String, Unit> {
    override fun invoke(value: String) {
        // Mode 0 writes only the query; every other mode writes only the link, leaving the typed
        // query in place.
        when (mode) {
            0 -> receiver.uiState.update { it.copy(query = value) }
            // Editing the link marks it as touched.
            else -> receiver.uiState.update { it.copy(link = value, linkTouched = true) }
        }
    }
}
