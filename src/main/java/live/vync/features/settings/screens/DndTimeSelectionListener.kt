/*
 * Takes a picked hour and minute and writes them into the shared DndSettingsEntity state. It then
 * passes the updated entity to onChange and hides the picker.
 */
package live.vync.features.settings.screens

import androidx.compose.runtime.MutableState
import live.vync.features.settings.database.DndSettingsEntity

class DndTimeSelectionListener(
    val mode: Int,
    val settingsState: MutableState<DndSettingsEntity>,
    val showPickerState: MutableState<Boolean>,
    val onChange: (DndSettingsEntity) -> Unit,
) : (Int, Int) -> Unit {
    override fun invoke(hour: Int, minute: Int) {
        // Mode 0 sets the start time; every other value, not only 1, sets the end time.
        when (mode) {
            0 -> {
                settingsState.value = settingsState.value.copy(startHour = hour, startMinute = minute)
                // State is assigned first, so onChange receives the entity that already holds the
                // new time.
                onChange(settingsState.value)
                showPickerState.value = false
            }

            else -> {
                settingsState.value = settingsState.value.copy(endHour = hour, endMinute = minute)
                onChange(settingsState.value)
                showPickerState.value = false
            }
        }
    }
}
