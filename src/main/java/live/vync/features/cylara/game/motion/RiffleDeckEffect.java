/*
 * Field-free motion effect shared through INSTANCE. Any two RiffleDeckEffect objects are equal,
 * and hashCode returns one fixed constant so that equality and hashing agree.
 */
package live.vync.features.cylara.game.motion;

public final class RiffleDeckEffect implements GameMotionEffect {
    public static final RiffleDeckEffect INSTANCE = new RiffleDeckEffect();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RiffleDeckEffect)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1615524256;
    }

    @Override
    public final String toString() {
        return "RiffleDeck";
    }
}
