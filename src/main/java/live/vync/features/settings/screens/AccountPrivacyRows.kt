/*
 * Adds account-privacy rows to a lazy list: a section title, switch rows for boolean fields, and
 * tappable rows that show the chosen audience for string fields. Both row builders skip a field
 * whose value is null. They show a field as disabled when it is in disabledFields. They report
 * changes through callbacks instead of changing state themselves.
 */
package live.vync.features.settings.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.settings.ui.SettingItem
import app.settings.ui.SettingItemType
import live.vync.core.media.components.ComposeHelpers
import live.vync.core.theme.AppTypography
import live.vync.features.settings.models.PrivacyAudience
import live.vync.features.settings.models.PrivacyField

fun LazyListScope.privacySectionHeader(titleRes: Int, isFirst: Boolean) {
    item(key = ComposeHelpers.indexedKey(titleRes, "privacy_header_")) {
        Text(
            text = stringResource(titleRes),
            style = AppTypography.titleMedium.copy(fontWeight = FontWeight.Medium),
            color = MaterialTheme.colorScheme.onBackground,
            // The first section sits closer to the top than the following ones.
            modifier = Modifier.padding(start = 4.dp, top = if (isFirst) 16.dp else 24.dp, end = 4.dp, bottom = 16.dp),
        )
    }
}

fun LazyListScope.privacyFlagRow(
    field: PrivacyField,
    value: Boolean?,
    titleRes: Int,
    descriptionRes: Int?,
    disabledFields: Set<PrivacyField>,
    onToggle: (PrivacyField, Boolean) -> Unit,
) {
    // A null value adds no item at all, so the field is hidden rather than shown disabled.
    if (value == null) {
        return
    }
    // Flag rows and choice rows build the same key from the field, so a field may appear as only
    // one row in a list.
    item(key = ComposeHelpers.concatKey("privacy_", field.key)) {
        // remember keeps one lambda instance until onToggle or field changes. The new switch state
        // arrives as Any and is cast to Boolean, so a non-Boolean value would throw.
        SettingItem(
            title = stringResource(titleRes),
            subtitle = if (descriptionRes == null) null else stringResource(descriptionRes),
            type = SettingItemType.Switch,
            value = value,
            enabled = !disabledFields.contains(field),
            onValueChange = remember(onToggle, field) { { checked: Any -> onToggle(field, checked as Boolean) } },
        )
    }
}

fun LazyListScope.privacyChoiceRow(
    field: PrivacyField,
    value: String?,
    titleRes: Int,
    disabledFields: Set<PrivacyField>,
    onSelect: (PrivacyField) -> Unit,
) {
    if (value == null) {
        return
    }
    item(key = ComposeHelpers.concatKey("privacy_", field.key)) {
        // The stored audience string is mapped to a label resource for display. A tap passes only
        // the field to onSelect, so the caller must pick the new audience.
        SettingItem(
            title = stringResource(titleRes),
            type = SettingItemType.Text,
            value = stringResource(PrivacyAudience.displayLabelRes(value)),
            enabled = !disabledFields.contains(field),
            onClick = remember(onSelect, field) { { onSelect(field) } },
        )
    }
}
