/*
 * Value pair of a long coin amount and the next level number, compared and hashed by both fields.
 */
package live.vync.features.cylara.level;

public final class ToNextLevelInfo {
    public final long coins;
    public final int nextLevel;

    public ToNextLevelInfo(long coins, int nextLevel) {
        this.coins = coins;
        this.nextLevel = nextLevel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToNextLevelInfo)) {
            return false;
        }
        ToNextLevelInfo other = (ToNextLevelInfo) o;
        // Checked first, so instances with different coins are unequal whatever their level.
        if (coins != other.coins) {
            return false;
        }
        return nextLevel == other.nextLevel;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(coins) + nextLevel; coins 2 and nextLevel 3 give 31 * 2 + 3 = 65.
        int result = Long.hashCode(coins) * 31;
        return Integer.hashCode(nextLevel) + result;
    }

    @Override
    public final String toString() {
        return "ToNext(coins=" + coins + ", nextLevel=" + nextLevel + ")";
    }
}
