/*
 * Holds the data for one settings row: title, optional description, icon and colours, a right-side
 * element kind (Arrow by default), its value, and the change and press callbacks.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class SettingItemData(
    val id: String,
    val title: String,
    val description: String? = null,
    val iconRes: Int? = null,
    val iconColor: Color? = null,
    val iconBackground: Color? = null,
    val rightComponent: SettingItemType = SettingItemType.Arrow,
    val rightValue: Any? = null,
    val onRightValueChange: ((Any?) -> Unit)? = null,
    val customRightComponent: @Composable (() -> Unit)? = null,
    val textColor: Color? = null,
    val enabled: Boolean = true,
    val onPress: (() -> Unit)? = null
)
