/*
 * Holds one settings row: its id, text, optional icon, enabled flag and tap handler.
 */
package live.vync.features.settings.screens

data class SettingItemData(
    val id: String,
    val title: String,
    val description: String? = null,
    val iconRes: Int?,
    val enabled: Boolean = true,
    val onPress: (() -> Unit)?,
)
