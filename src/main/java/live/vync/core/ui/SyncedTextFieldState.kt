/*
 * Keeps a TextFieldState and a hoisted String in step. Edits go out through onValueChange and are
 * queued, and each incoming value either confirms queued edits or replaces the text.
 */
package live.vync.core.ui

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.flow.drop

@Composable
fun rememberSyncedTextFieldState(value: String, onValueChange: (String) -> Unit): TextFieldState {
    val fieldState = rememberTextFieldState(value, TextRange(value.length))
    // Values sent out through onValueChange that have not come back as `value` yet.
    val pendingEmissions = remember { ArrayDeque<String>() }
    // Lets the long-lived collector call the newest callback without restarting.
    val currentOnValueChange by rememberUpdatedState(onValueChange)

    LaunchedEffect(fieldState) {
        // drop(1) skips the starting text, which already equals value.
        snapshotFlow { fieldState.text.toString() }
            .drop(1)
            .collect { newValue ->
                pendingEmissions.addLast(newValue)
                currentOnValueChange(newValue)
            }
    }

    LaunchedEffect(value) {
        // Typing a then ab queues [a, ab]; when value a arrives, one entry is dropped, leaving
        // [ab], so the field's newer text is kept.
        val index = pendingEmissions.indexOf(value)
        if (index >= 0) {
            repeat(index + 1) { pendingEmissions.removeFirst() }
        } else if (value != fieldState.text.toString()) {
            fieldState.setTextAndPlaceCursorAtEnd(value)
            // Text set from outside supersedes every queued edit.
            pendingEmissions.clear()
        }
    }

    return fieldState
}
