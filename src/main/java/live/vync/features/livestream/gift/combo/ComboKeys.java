/*
 * Builds a key from a prefix and a suffix; a null prefix becomes an empty string before the join.
 */
package live.vync.features.livestream.gift.combo;

public final class ComboKeys {
    public static String joinKey(String prefix, String suffix) {
        return c.b_2.o(prefix == null ? "" : prefix, ":", suffix);
    }
}
