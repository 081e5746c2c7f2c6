package live.vync.features.settings.screens

/**
 * One labelled value in the app info list.
 */
internal data class AppInfoItem(
    val id: String,
    val label: String,
    val value: String,
)
