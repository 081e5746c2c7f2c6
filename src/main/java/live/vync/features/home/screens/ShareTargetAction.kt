package live.vync.features.home.screens

/**
 * Selectable item wrapping one share target, compared by data class equality.
 */
data class Share(val target: ShareTarget) : SelectableItem
