/*
 * Interface with no members; implementing it adds no methods to a class.
 */
package live.vync.features.cylara.game.ui.table;

public interface TableMarker {
}
