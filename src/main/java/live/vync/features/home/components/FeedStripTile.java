/*
 * Immutable record of one visible list item: its index, start offset and size. equals and hashCode
 * both use all three fields, so equal tiles hash alike.
 */
package live.vync.features.home.components;

import composenode.ComposeNodeHelper;

public final class FeedStripTile {
    public final int index;
    public final int size;
    /**
     * The item's start offset, as read from LazyListItemInfo.getOffset.
     */
    public final int start;

    public FeedStripTile(int index, int start, int size) {
        this.index = index;
        this.start = start;
        this.size = size;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedStripTile)) {
            return false;
        }
        FeedStripTile tile = (FeedStripTile) other;
        return this.index == tile.index
            && this.start == tile.start
            && this.size == tile.size;
    }

    @Override
    public final int hashCode() {
        // Uses the same three fields as equals, so equal tiles always get equal hash codes.
        return Integer.hashCode(this.size)
            + ComposeNodeHelper.combineHash(
                this.start,
                Integer.hashCode(this.index) * 31,
                31);
    }

    @Override
    public final String toString() {
        // For example, index 2, start 40 and size 300 print as FeedStripTile(index=2, start=40,
        // size=300).
        return "FeedStripTile(index="
            + this.index
            + ", start="
            + this.start
            + ", size="
            + this.size
            + ")";
    }
}
