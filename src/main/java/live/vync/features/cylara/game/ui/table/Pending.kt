/*
 * Placeholder for a user identified by id. Equality compares only userId.
 */
package live.vync.features.cylara.game.ui.table

public data class Pending(
    val userId: String,
) : TablePlaceholder() {
}
