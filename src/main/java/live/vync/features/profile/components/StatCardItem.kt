/*
 * Holds a count, its label and the click handler for one stat card.
 */
package live.vync.features.profile.components

data class StatCardItem(
    val count: Int,
    val label: String,
    val onClick: () -> Unit
)
