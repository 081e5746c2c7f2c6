/*
 * Renders the editor for one profile field, chosen by the key: gender gets a labelled
 * GenderSelector, date_of_birth gets a DateOfBirthPicker, and username, bio and name get a styled
 * outlined text field. Every editor is handed the current value and reports edits through the same
 * onValueChange, so the caller holds the state and must pass the new value back in for the edit to
 * show. The caller's modifier goes on the outermost element of whichever branch runs.
 */
package live.vync.features.profile.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import live.social.R
import live.vync.core.theme.AppTypography

@Composable
fun EditFieldForm(
    key: String,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keys are matched exactly and case-sensitively; there is no else branch, so an unknown key
    // composes nothing and the modifier goes unused.
    when (key) {
        "gender" -> {
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label comes from a string resource here, while the text-field branches pass
                // literal strings.
                Text(
                    text = stringResource(R.string.edit_profile_gender),
                    style = AppTypography.currentTypography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                // The current value doubles as the selected option, and each selection goes
                // straight to the caller unchanged.
                GenderSelector(
                    selected = value,
                    onSelect = onValueChange
                )
            }
        }
        "date_of_birth" -> {
            // Unlike the gender branch, the caller's modifier is passed through without added
            // padding.
            DateOfBirthPicker(
                value = value,
                onDateChange = onValueChange,
                label = stringResource(R.string.edit_profile_date_of_birth_placeholder),
                modifier = modifier
            )
        }
        "username" -> {
            ProfileTextField(
                label = "Username",
                value = value,
                onValueChange = onValueChange,
                hint = "Enter your username",
                modifier = modifier
            )
        }
        "bio" -> {
            // Multiline lets the bio wrap up to 4 lines; the other text fields stay on one line.
            ProfileTextField(
                label = "Bio",
                value = value,
                onValueChange = onValueChange,
                hint = "Write something about yourself",
                modifier = modifier,
                multiline = true,
                maxLines = 4
            )
        }
        "name" -> {
            ProfileTextField(
                label = "Name",
                value = value,
                onValueChange = onValueChange,
                hint = "Enter your full name",
                modifier = modifier
            )
        }
    }
}

/**
 * maxLines only takes effect when multiline is true; otherwise the field is forced to a single
 * line. No call here overrides keyboardType, so all fields use the text keyboard.
 */
@Composable
private fun ProfileTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
    multiline: Boolean = false,
    maxLines: Int = 1,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Transparent containers leave only the outline visible, and the indicator switches from
        // outlineVariant to primary on focus.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            placeholder = { Text(hint) },
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            modifier = Modifier.fillMaxWidth(),
            singleLine = !multiline,
            maxLines = if (multiline) maxLines else 1,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = MaterialTheme.colorScheme.onSurface,
                unfocusedTextColor = MaterialTheme.colorScheme.onSurface,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = MaterialTheme.colorScheme.primary,
                focusedIndicatorColor = MaterialTheme.colorScheme.primary,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.outlineVariant,
                focusedLabelColor = MaterialTheme.colorScheme.primary,
                unfocusedLabelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                focusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant,
                unfocusedPlaceholderColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
            textStyle = AppTypography.currentTypography.bodyMedium
        )
    }
}
