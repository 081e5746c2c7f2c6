/*
 * Copies a non-null latest into text; going from non-null to null clears it, and previous always
 * records latest.
 */
package live.vync.features.messaging.components.organisms

import androidx.compose.runtime.MutableState

private fun syncMessageInputText(latest: String?, text: MutableState<String>, previous: MutableState<String?>) {
    when {
        latest != null -> text.value = latest
        previous.value != null -> text.value = ""
    }
    previous.value = latest
}
