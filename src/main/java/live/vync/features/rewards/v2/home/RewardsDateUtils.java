package live.vync.features.rewards.v2.home;

import java.time.OffsetDateTime;

public final class RewardsDateUtils {
  /// Returns the calendar day before the given ISO-8601 offset timestamp as yyyy-MM-dd,
  /// or the input unchanged when it cannot be parsed.
  public static String previousDayDate(String iso) {
    // The date is taken in the timestamp's own offset, not converted to another zone. minusDays
    // rolls across month and year boundaries.
    try {
      return OffsetDateTime.parse(iso).minusDays(1L).toLocalDate().toString();
    } catch (Throwable e) {
      return iso;
    }
  }
}
