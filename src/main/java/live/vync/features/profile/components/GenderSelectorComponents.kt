/*
 * Draws a vertical list of gender choices, one row per GenderOption, with the label on the left
 * and a radio button on the right. The caller drives the selection entirely: the selected string
 * is compared with each option's value. A tap on a button only reports that option's value through
 * onSelect and changes no local state.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import live.vync.core.theme.AppTypography
import live.vync.core.utils.GenderOption
import live.vync.core.utils.GenderOptions

/**
 * options defaults to GenderOptions.genderOptions. The caller must update selected after onSelect
 * for the checked button to move.
 */
@Composable
fun GenderSelector(
    selected: String,
    onSelect: (String) -> Unit,
    options: List<GenderOption> = GenderOptions.genderOptions,
    modifier: Modifier = Modifier
) {
    // The column has 12dp of outer vertical padding plus 4dp gaps between rows.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A selected value that matches no option leaves every button unchecked. Options that
        // share a value are checked together.
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Label takes the remaining width so the radio button sits at the end
                Text(
                    text = option.label,
                    style = AppTypography.currentTypography().bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.weight(1f)
                )

                // Right aligned radio button which visually indicates selection
                RadioButton(
                    selected = selected == option.value,
                    onClick = { onSelect(option.value) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                )
            }
        }
    }
}
