package live.vync.features.livestream.reactions;

import java.util.LinkedHashMap;


import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

/**
 * Compact count label: below 1000 the plain number ("0", "42", "999"); from 1000 truncated thousands with one
 * decimal ("1.2k", "15k"); from 1000000 truncated millions ("1.2m"). No rounding and no trailing ".0" — "1000"
 * reads "1k", "1100" reads "1.1k", "1050000" reads "1m". Negative counts read "0".
 */
public abstract class ReactionFormatter {
    /**
     * Insertion-ordered, so iteration follows the listed order; "heart" is the key ReactionEmitter
     * falls back to for unknown emotions.
     */
    public static final LinkedHashMap<String, String> emojis = MapsKt.linkedMapOf(TuplesKt.to("heart", "\u2764\ufe0f"),
            TuplesKt.to("fire", "\ud83d\udd25"), TuplesKt.to("laugh", "\ud83d\ude02"),
            TuplesKt.to("hundred", "\ud83d\udcaf"), TuplesKt.to("clap", "\ud83d\udc4f"),
            TuplesKt.to("heart_eyes", "\ud83d\ude0d"));

    public static final String formatCount(int count) {
        int clamped = RangesKt.coerceAtLeast(count, 0);
        if (clamped >= 1000000) {
            // Dividing by 100000 gives tenths of a million: 1250000 becomes 12, printed "1.2m".
            return formatDecimal(clamped / 100000) + "m";
        }
        if (clamped >= 1000) {
            return formatDecimal(clamped / 100) + "k";
        }
        return String.valueOf(clamped);
    }

    /**
     * Takes a value in tenths; a zero fraction drops the decimal, so 150 gives "15" and 153 gives
     * "15.3".
     */
    public static final String formatDecimal(int tenths) {
        int whole = tenths / 10;
        int fraction = tenths % 10;
        if (fraction == 0) {
            return String.valueOf(whole);
        }
        return whole + "." + fraction;
    }
}
