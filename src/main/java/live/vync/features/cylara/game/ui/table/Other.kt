/*
 * Table marker holding only a name. Two markers are equal when their names match.
 */
package live.vync.features.cylara.game.ui.table

public data class Other(
    val name: String,
) : TableMarker {
}
