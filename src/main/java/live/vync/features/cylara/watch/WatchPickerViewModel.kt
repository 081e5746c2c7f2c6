/*
 * Holds the picker's search state: a mutable flow that searchAndUpdate writes, a read-only view of
 * it for observers, and the last accepted query.
 */
package live.vync.features.cylara.watch

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class WatchPickerViewModel @Inject constructor(
    val repository: WatchRepository,
) : ViewModel() {
    val uiState = MutableStateFlow(WatchPickerUiState("", false, null, "", false))
    val state = uiState.asStateFlow()
    /**
     * Null at start and after any search that ends in neither Matches nor BlankQuery.
     */
    var submittedQuery: String? = null
}
