/*
 * Declares an abstract class with no members, so it cannot be instantiated.
 */
package live.vync.features.cylara.game.ui.table;

public abstract class TablePlaceholder {
}
