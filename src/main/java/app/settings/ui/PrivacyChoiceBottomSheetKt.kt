/*
 * Presents a modal sheet with a title, one radio row per recognised option value, and an optional
 * footer. The caller owns the selection: each option string is compared to selected by equality,
 * so a null selected or one not in options leaves every radio off. The sheet holds no state
 * itself. A tap calls onSelect and then the caller's onDismiss, so the caller both stores the new
 * value and removes the sheet.
 */
@file:JvmName("PrivacyChoiceBottomSheetKt")

package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.cover.VyncModalSheet
import live.vync.core.theme.AppColors
import live.vync.core.theme.AppTypography
import live.vync.features.settings.models.PrivacyAudience
import styles.TextStyles

/**
 * Single-choice bottom sheet listing [PrivacyAudience] options. Each row shows
 * a label and a radio button; options without a label are skipped. Selecting
 * a row applies the choice and dismisses the sheet.
 */
@Composable
fun PrivacyChoiceBottomSheet(
    title: String,
    options: List<String>,
    selected: String?,
    footer: String? = null,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The sheet shows its drag handle; the title below is part of the content.
    VyncModalSheet(
        onDismiss = onDismiss,
        showDragHandle = true,
    ) {
        // The title uses the same 20 dp horizontal inset as the rows and the footer, so all three
        // line up.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            style = AppTypography.currentTypography.titleMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onSurface,
        )

        // PrivacyAudience.labelRes maps each raw option string to a string resource.
        // return@forEach acts like continue, skipping only that value, not the rest of the sheet.
        // Rows appear in list order, and a duplicate value renders twice.
        options.forEach { value ->
            val labelRes = PrivacyAudience.labelRes(value) ?: return@forEach

            // selectable on the whole row gives one full-width tap target and Role.RadioButton
            // semantics. The padding after it enlarges the tappable area.
            val rowModifier = Modifier
                .fillMaxWidth()
                .selectable(
                    selected = value == selected,
                    onClick = {
                        onSelect(value)
                        onDismiss()
                    },
                    role = Role.RadioButton,
                )
                .padding(horizontal = 20.dp, vertical = 12.dp)

            Row(
                modifier = rowModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the label all the remaining width, which pushes the radio
                // button to the trailing edge.
                Text(
                    text = stringResource(labelRes),
                    modifier = Modifier.weight(1f),
                    style = AppTypography.currentTypography.bodyLarge,
                    color = MaterialTheme.colorScheme.onSurface,
                )
                // The same equality check as the row's selected flag keeps the visual state and
                // the accessibility state in agreement.
                RadioButton(
                    selected = value == selected,
                    onClick = null, // Row-level selectable owns the interaction.
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AppColors.Secondary,
                        unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                )
            }
        }

        // The footer is omitted only when it is null.
        if (footer != null) {
            // The bottom padding of 12 dp separates the footer from the sheet's lower edge.
            Text(
                text = footer,
                modifier = Modifier.padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 12.dp),
                style = TextStyles.footerStyle(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
