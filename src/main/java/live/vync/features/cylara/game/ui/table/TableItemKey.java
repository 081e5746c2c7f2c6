package live.vync.features.cylara.game.ui.table;

/**
 * Key identifying an item on the table.
 */
public interface TableItemKey {
}
