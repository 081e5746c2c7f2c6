package live.vync.features.settings.screens

/** A single tile / item on the About screen. */
data class AboutItem(
    val id: String,
    val title: String,
    // The screen's actions are the compiled callback classes, which return their result as Any?.
    val onPress: () -> Any?
)
