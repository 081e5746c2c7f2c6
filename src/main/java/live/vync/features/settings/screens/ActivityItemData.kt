/*
 * Holds one activity row: an id, label, drawable resource id and press callback.
 */
package live.vync.features.settings.screens

data class ActivityItemData(
    val id: String,
    val title: String,
    val iconRes: Int,
    val onPress: () -> Unit
)
