package live.vync.features.settings.screens

/** A single tile / item on the About screen. */
data class AboutItem(
    val id: String,
    val title: String,
    val onPress: () -> Unit
)
