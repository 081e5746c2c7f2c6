/*
 * Selecting a different index records it and clears the waveform data; reselecting the current
 * index leaves both unchanged.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

private fun resetWaveformIfChanged(index: Int, selectedIndex: MutableIntState, waveformData: MutableState<String>) {
    if (index != selectedIndex.intValue) {
        selectedIndex.intValue = index
        waveformData.value = ""
    }
}
