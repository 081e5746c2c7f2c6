package live.vync.features.settings.screens

/**
 * Data class representing a help option item.
 */
data class HelpOption(
    val id: String,
    val title: String,
    val description: String,
    val iconRes: Int,
    val onPress: () -> Unit
)
