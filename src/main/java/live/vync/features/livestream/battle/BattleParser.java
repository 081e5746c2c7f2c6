/*
 * Static helpers for server strings: one turns an ISO-8601 timestamp with offset into epoch
 * milliseconds, the other turns a status word into a BattlePhase.
 */
package live.vync.features.livestream.battle;

import java.time.OffsetDateTime;

import kotlin.text.StringsKt;

/**
 * Parses ISO timestamps and battle status strings. Returns null on blank
 * or unparseable input.
 */
public final class BattleParser {

    public static Long parseIsoToEpochMillis(String str) {
        if (str != null && !StringsKt.isBlank(str)) {
            try {
                // OffsetDateTime.parse needs an offset in the text; a timestamp without one
                // throws, and the catch returns null.
                return Long.valueOf(OffsetDateTime.parse(str).toInstant().toEpochMilli());
            } catch (Throwable unused) {
                return null;
            }
        }
        return null;
    }

    public static BattlePhase parseStatus(String str) {
        // str must be non-null, since hashCode is called on it first. Each hash test is confirmed
        // with equals, so only the exact lowercase words match and anything else returns null.
        int hashCode = str.hashCode();
        if (hashCode != 3322092) {
            if (hashCode != 96651962) {
                if (hashCode == 1352226353 && str.equals("countdown")) {
                    return BattlePhase.COUNTDOWN;
                }
            } else if (str.equals("ended")) {
                return BattlePhase.ENDED;
            }
        } else if (str.equals("live")) {
            return BattlePhase.LIVE;
        }
        return null;
    }
}
