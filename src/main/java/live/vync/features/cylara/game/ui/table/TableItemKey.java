package live.vync.features.cylara.game.ui.table;

/**
 * Key identifying an item on the table.
 */
public interface TableItemKey {
    /** The discard pile, where played cards land. */
    TableItemKey Play = new TableItemKey() {
        @Override
        public String toString() {
            return "Play";
        }
    };

    /** The draw pile, where drawn cards start. */
    TableItemKey Draw = new TableItemKey() {
        @Override
        public String toString() {
            return "Draw";
        }
    };
}
