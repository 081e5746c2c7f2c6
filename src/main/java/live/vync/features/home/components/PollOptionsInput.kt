/*
 * Stateless poll editor: the question and option texts arrive as parameters, and every edit, add
 * or remove is only reported through callbacks. The caller owns the list and must apply each
 * change before it shows. Each option row is identified only by its list index, so removing an
 * option shifts the indices, and the callbacks, of every later row.
 */
package live.vync.features.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.media.components.addSpacerHeight
import live.vync.core.theme.AppTypography

/** Question field and option rows. Options can be added below 6 and removed while more than 2 remain. */
@Composable
fun PollOptionsInput(
    question: String,
    options: List<String>,
    onQuestionChange: (String) -> Unit,
    onOptionChange: (Int, String) -> Unit,
    onAddOption: () -> Unit,
    onRemoveOption: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The question field is not singleLine and has a floating label, unlike the option fields
        // below, which use only a placeholder and stay on one line.
        OutlinedTextField(
            value = question,
            onValueChange = onQuestionChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = AppTypography.current().bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                cursorColor = MaterialTheme.colorScheme.primary,
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
                focusedLabelColor = MaterialTheme.colorScheme.primary,
                unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
            shape = RoundedCornerShape(12.dp),
            label = { Text(stringResource(R.string.feed_composer_poll_question_label)) },
            placeholder = { Text(stringResource(R.string.feed_composer_poll_question_placeholder)) },
        )
        addSpacerHeight(4f, Modifier)

        Text(
            text = stringResource(R.string.feed_composer_poll_options_label),
            style = AppTypography.current().bodyMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface,
        )

        // Rows are emitted in list order without a key, so Compose matches them by position. After
        // option 1 is removed, the row at index 1 shows what was option 2.
        options.forEachIndexed { index, option ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The lambda is remembered per index and callback, so it is reused across
                // recompositions until either changes. Because value comes from options, typed
                // text appears only once the caller updates that list.
                OutlinedTextField(
                    value = option,
                    onValueChange = remember(index, onOptionChange) { { value: String -> onOptionChange(index, value) } },
                    modifier = Modifier.weight(1f),
                    textStyle = AppTypography.current().bodyMedium.copy(color = MaterialTheme.colorScheme.onSurface),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = MaterialTheme.colorScheme.onSurface,
                        unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                        cursorColor = MaterialTheme.colorScheme.primary,
                        focusedBorderColor = MaterialTheme.colorScheme.primary,
                        unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
                    ),
                    shape = RoundedCornerShape(12.dp),
                    singleLine = true,
                    placeholder = {
                        // Shows the option's 1-based number.
                        Text(
                            text = stringResource(R.string.feed_composer_poll_option_placeholder, index + 1),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    })

                // Remove option (only when above the minimum of 2).
                if (options.size > 2) {
                    // The button is hidden when the size is exactly 2. For example, a 3-option
                    // list shows three close buttons, and after one removal none remain.
                    IconButton(
                        onClick = remember(index, onRemoveOption) { { onRemoveOption(index) } },
                        modifier = Modifier.size(40.dp)) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        }

        // Add option (only below the maximum).
        if (options.size < 6) {
            // For example, 5 options show this button and 6 hide it. onAddOption is passed through
            // unchanged, so this composable applies the limit only by hiding the button; it does
            // not check it in the callback.
            TextButton(
                onClick = onAddOption,
                modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.feed_composer_poll_add_option))
            }
        }
    }
}
