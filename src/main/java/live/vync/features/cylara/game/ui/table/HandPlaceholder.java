/*
 * Key for an empty slot in the hand, told apart only by its int offset; equality and hash use that
 * offset alone, so equal offsets give equal keys.
 */
package live.vync.features.cylara.game.ui.table;


/**
 * Hand placeholder
 */
public final class HandPlaceholder implements TableItemKey {
    public final int offset;

    public HandPlaceholder(int offset) {
        this.offset = offset;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HandPlaceholder)) {
            return false;
        }
        HandPlaceholder other = (HandPlaceholder) o;
        return offset == other.offset;
    }

    @Override
    public final int hashCode() {
        // The hash is the offset itself, so offset 3 hashes to 3.
        return Integer.hashCode(offset);
    }

    @Override
    public final String toString() {
        return "HandPlaceholder(offset=" + offset + ")";
    }
}
