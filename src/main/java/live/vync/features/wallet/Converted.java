/*
 * Used as a WalletBanner value, so two banners built from the same pair of amounts compare equal
 * and can stand in for each other.
 */
package live.vync.features.wallet;


/**
 * Banner that carries a diamonds amount and a coins amount; equality and hash depend on both.
 */
public final class Converted implements WalletBanner {
    public final long diamonds;
    public final long coins;

    public Converted(long diamonds, long coins) {

        this.diamonds = diamonds;
        this.coins = coins;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Converted)) {
            return false;
        }
        Converted converted = (Converted) other;
        if (this.diamonds != converted.diamonds) {
            return false;
        }
        if (this.coins == converted.coins) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: with diamonds 2 and coins 5, both hashes equal the values themselves, giving 5
        // + 2 * 31 = 67.
        return Long.hashCode(this.coins) + (Long.hashCode(this.diamonds) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder p = new StringBuilder("Converted(diamonds=").append(this.diamonds).append(", coins=");
        return p.append(this.coins).append(")").toString();
    }
}
