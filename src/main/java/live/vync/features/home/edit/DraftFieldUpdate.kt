/*
 * Writes one edited value into the view model's draft by mode number and clears any error in the
 * same state update.
 */
package live.vync.features.home.edit

import kotlinx.coroutines.flow.update

class DraftFieldUpdate(private val viewModel: EditPostViewModel, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Modes 0 and 1 cast the value to String, 2 and 3 to Boolean, and any other mode sets
        // isUserAnonymous; a null draft stays null.
        when (mode) {
            0 -> viewModel._uiState.update { it.copy(draft = it.draft?.copy(title = value as String), error = null) }
            1 -> viewModel._uiState.update { it.copy(draft = it.draft?.copy(content = value as String), error = null) }
            2 -> viewModel._uiState.update { it.copy(draft = it.draft?.copy(allowComments = value as Boolean), error = null) }
            3 -> viewModel._uiState.update { it.copy(draft = it.draft?.copy(nsfw = value as Boolean), error = null) }
            else -> viewModel._uiState.update { it.copy(draft = it.draft?.copy(isUserAnonymous = value as Boolean), error = null) }
        }
    }
}
