/*
 * Clears focus once when search goes from visible to hidden, using a state flag that remembers
 * whether search was last shown.
 */
package live.vync.features.profile.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

internal suspend fun clearFocusOnHide(
    searchVisible: Boolean,
    focusManager: FocusManager,
    searchWasVisible: MutableState<Boolean>
) {
    if (searchVisible) {
        searchWasVisible.value = true
    } else if (searchWasVisible.value) {
        searchWasVisible.value = false
        focusManager.clearFocus()
    }
}
