package live.vync.features.settings.screens

/**
 * A titled group of activity items.
 */
internal data class ActivitySection(
    val title: String,
    val items: List<ActivityItemData>,
)
