/*
 * Interface with no members, so any class can implement it without adding methods.
 */
package live.vync.features.cylara.game.ui.table;

public interface TableEventListener {
}
