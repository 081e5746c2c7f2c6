/*
 * Builds the device settings lazy list in a fixed order. For each of four enums it adds a header
 * item and then one row per enum entry. Each row is drawn by DeviceSettingsLazyItem with the
 * shared view model, that section's state, a section number from 0 to 3 and the row index. After
 * the sections come one SettingsListItemLambda row bound to the toggle state, then a last row from
 * p_2 with the navigator.
 */
package live.vync.features.settings.screens

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.p_2
import androidx.compose.runtime.State
import live.vync.core.settings.DeviceOptions
import live.vync.core.settings.DeviceSettingEntry
import live.vync.core.settings.DeviceSettingRemoval
import live.vync.core.settings.DeviceSettingUpdate
import live.vync.features.settings.viewmodel.DeviceSettingsViewModel

/** Fills the device settings list with four headed option sections followed by the trailing items. */
class DeviceSettingsListBuilder(
    val context: Context,
    val sectionOneState: State<*>,
    val sectionTwoState: State<*>,
    val sectionThreeState: State<*>,
    val sectionFourState: State<*>,
    val toggleState: State<*>,
    val viewModel: DeviceSettingsViewModel,
    val navigator: androidx.navigation.NavController,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(content = DeviceSettingsSectionHeaders.sectionOneHeader)
        // Row count follows DeviceOptions.entries.size, so index runs from 0 to size minus one and
        // a new enum constant adds a row without changes here. The literal 0 pairs this section
        // with sectionOneState, as 1, 2 and 3 do below.
        scope.items(
            count = DeviceOptions.entries.size,
            itemContent = { index ->
                DeviceSettingsLazyItem(viewModel, sectionOneState, 0, index)
            },
        )
        scope.item(content = DeviceSettingsSectionHeaders.sectionTwoHeader)
        scope.items(
            count = DeviceSettingUpdate.entries.size,
            itemContent = { index ->
                DeviceSettingsLazyItem(viewModel, sectionTwoState, 1, index)
            },
        )
        scope.item(content = DeviceSettingsSectionHeaders.sectionThreeHeader)
        scope.items(
            count = DeviceSettingRemoval.entries.size,
            itemContent = { index ->
                DeviceSettingsLazyItem(viewModel, sectionThreeState, 2, index)
            },
        )
        scope.item(content = DeviceSettingsSectionHeaders.sectionFourHeader)
        scope.items(
            count = DeviceSettingEntry.entries.size,
            itemContent = { index ->
                DeviceSettingsLazyItem(viewModel, sectionFourState, 3, index)
            },
        )

        scope.item {
            SettingsListItemLambda(viewModel, context, toggleState, 1)
        }

        // Added last, so it appears below every section and the toggle row.
        scope.item { p_2(navigator, 28) }
    }
}
