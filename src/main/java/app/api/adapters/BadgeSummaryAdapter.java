package app.api.adapters;

import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.VerificationBadgeInfo;

/**
 * Adapter for BadgeSummary type.
 */
public final class BadgeSummaryAdapter implements b8.a_2 {
  /**
   * Reads the four-field badge used by CurrentUser. No field is required, and an empty object
   * gives all nulls.
   */
  public static final BadgeSummaryAdapter INSTANCE = new BadgeSummaryAdapter();

  /**
   * The order differs from BadgeDetailAdapter ("badgeType" comes before "name"). The cases in m
   * follow this list, not that one.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "badgeType", "name", "awardedAt"});

  @Override
  public final Object m(f8.e_2 reader, b8.j_2 customScalarAdapters) {
    String id = null;
    String badgeType = null;
    String name = null;
    String awardedAt = null;
    while (true) {
      int index = reader.L0(FIELD_NAMES);
      switch (index) {
        case 0: id = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 1: badgeType = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 2: name = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 3: awardedAt = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        default:
          // Arguments are passed as id, badgeType, name, awardedAt. All are strings, so a swap
          // would still compile.
          return new VerificationBadgeInfo(id, badgeType, name, awardedAt);
      }
    }
  }

  @Override
  public final void n(f8.f_2 writer, b8.j_2 customScalarAdapters, Object value) {
    VerificationBadgeInfo data = (VerificationBadgeInfo) value;
    writer.a0("id");
    b8.c_2.d.n(writer, customScalarAdapters, data.id);
    writer.a0("badgeType");
    b8.c_2.d.n(writer, customScalarAdapters, data.badgeType);
    writer.a0("name");
    b8.c_2.d.n(writer, customScalarAdapters, data.name);
    writer.a0("awardedAt");
    b8.c_2.d.n(writer, customScalarAdapters, data.awardedAt);
  }
}
