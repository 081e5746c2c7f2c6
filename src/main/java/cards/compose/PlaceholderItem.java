/*
 * A hand slot with no card, identified by an integer offset.
 */
package cards.compose;

public final class PlaceholderItem implements HandSlotKind {
    public final int offset;

    /**
     * The argument named id is stored as offset, which drives equality, the hash and text such as
     * "Placeholder(offset=3)".
     */
    public PlaceholderItem(int id) {
        this.offset = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlaceholderItem that)) return false;
        return this.offset == that.offset;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.offset);
    }

    @Override
    public final String toString() {
        return "Placeholder(offset=" + this.offset + ")";
    }
}
