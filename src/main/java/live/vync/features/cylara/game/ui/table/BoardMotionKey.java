/*
 * Value key made of three ints whose equality and hash cover all three fields, so two keys differ
 * as soon as the discard count, top card id or hand count differs.
 */
package live.vync.features.cylara.game.ui.table;


public final class BoardMotionKey {
    /**
     * Single shared companion instance; its class declares no members.
     */
    public static final BoardMotionKeyCompanion Companion = new BoardMotionKeyCompanion();
    public final int discardCount;
    public final int topCardId;
    public final int handCount;

    public BoardMotionKey(int discardCount, int topCardId, int handCount) {
        this.discardCount = discardCount;
        this.topCardId = topCardId;
        this.handCount = handCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BoardMotionKey)) {
            return false;
        }
        BoardMotionKey other = (BoardMotionKey) o;
        if (discardCount != other.discardCount) {
            return false;
        }
        if (topCardId != other.topCardId) {
            return false;
        }
        return handCount == other.handCount;
    }

    @Override
    public final int hashCode() {
        // The hash is (discardCount*31 + topCardId)*31 + handCount, so (1, 2, 3) gives (31+2)*31+3
        // = 1026; int overflow wraps silently.
        int result = Integer.hashCode(discardCount) * 31;
        int combined = (result + Integer.hashCode(topCardId)) * 31;
        return Integer.hashCode(handCount) + combined;
    }

    @Override
    public final String toString() {
        return "BoardMotionKey(discardCount=" + discardCount + ", topCardId=" + topCardId + ", handCount=" + handCount + ")";
    }
}
