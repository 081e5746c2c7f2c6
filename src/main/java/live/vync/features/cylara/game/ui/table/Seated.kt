/*
 * Placeholder for a seated user, keyed by id. Two values are equal when their ids match.
 */
package live.vync.features.cylara.game.ui.table

public data class Seated(
    val userId: String,
) : TablePlaceholder() {
}
