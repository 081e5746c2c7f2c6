/*
 * Edits a date of birth held as ISO text. The field shows the first ten characters of the value.
 * While the field is open, a Material date picker seeded from that text reports the chosen day
 * back as an ISO date.
 */
package live.vync.features.profile.components

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import live.social.R

/**
 * The date of birth as a read-only field; a tap opens a date picker. [value] and the date handed
 * to [onDateChange] are ISO dates ("1990-04-21"); a value that isn't one opens the picker on no
 * date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateOfBirthPicker(
    value: String,
    onDateChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
) {
    var open by remember { mutableStateOf(false) }
    // take(10) trims a full timestamp such as "1990-04-21T08:00:00Z" down to its date, both here
    // and when parsing.
    ProfileInputField(value = value.take(10), placeholder = label, label = label, onClick = { open = true }, modifier = modifier)
    // While the field is closed, nothing below is composed. The picker state is therefore dropped,
    // and reopening seeds it again from the current value.
    if (!open) return
    // Both directions use UTC midnight, so a parsed day comes back as the same calendar day
    // whatever the device's zone.
    val initial = runCatching { LocalDate.parse(value.take(10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }.getOrNull()
    val state = rememberDatePickerState(initialSelectedDateMillis = initial)
    // Confirming with no day selected closes the dialog without calling onDateChange.
    DatePickerDialog(
        onDismissRequest = { open = false },
        confirmButton = {
            TextButton(onClick = {
                state.selectedDateMillis?.let { millis ->
                    onDateChange(Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString())
                }
                open = false
            }) { Text(stringResource(R.string.common_ok)) }
        },
        dismissButton = { TextButton(onClick = { open = false }) { Text(stringResource(R.string.common_cancel)) } },
    ) {
        DatePicker(state = state)
    }
}
