/*
 * A callable whose kind picks the job: kind 0 renders the option list through renderListWithState,
 * and any other kind writes edited text at an index into textState.
 */
package live.vync.features.cylara.components.organisms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

class OptionTextFieldEditor(
    val focusRequesters: List<FocusRequester>,
    val textState: MutableState<List<String>>,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> renderListWithState(focusRequesters, textState, p1 as Composer, p2 as Int)
            else -> {
                val index = p1 as Int
                val latest = p2 as String
                val updatedOptions = textState.value.toMutableList()
                updatedOptions[index] = latest
                textState.value = updatedOptions
                // Focus moves only for non-empty text below index 5, so index 4 requests
                // focusRequesters[5] and that list then needs six entries.
                if (latest.isNotEmpty() && index < 5) {
                    focusRequesters[index + 1].requestFocus()
                }
            }
        }
    }
}
