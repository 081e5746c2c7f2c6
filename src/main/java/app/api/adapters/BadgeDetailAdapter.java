package app.api.adapters;

import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.VerificationBadge;

/**
 * Adapter for BadgeDetail type.
 */
public final class BadgeDetailAdapter implements b8.a_2 {
  /**
   * Reads the seven-field badge used inside UserProfile. No field is required, so an empty object
   * yields a badge with every field null.
   */
  public static final BadgeDetailAdapter INSTANCE = new BadgeDetailAdapter();

  /**
   * Positions must match the cases in m: 0 is "id" and 6 is "awardedAt".
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "badgeType", "icon", "color", "description", "awardedAt"});

  @Override
  public final Object m(f8.e_2 reader, b8.j_2 customScalarAdapters) {
    String id = null;
    String name = null;
    String badgeType = null;
    String icon = null;
    String color = null;
    String description = null;
    String awardedAt = null;
    while (true) {
      int index = reader.L0(FIELD_NAMES);
      switch (index) {
        case 0: id = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 1: name = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 2: badgeType = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 3: icon = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 4: color = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 5: description = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 6: awardedAt = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        // Indexes without a case end the loop and return whatever was collected. A repeated key
        // keeps its last value.
        default:
          // Argument order follows the VerificationBadge constructor. All seven arguments are
          // strings, so a swap still compiles.
          return new VerificationBadge(id, name, badgeType, icon, color, description, awardedAt);
      }
    }
  }

  /**
   * Writes all seven keys in FIELD_NAMES order, null values included.
   */
  @Override
  public final void n(f8.f_2 writer, b8.j_2 customScalarAdapters, Object value) {
    VerificationBadge data = (VerificationBadge) value;
    writer.a0("id");
    b8.c_2.d.n(writer, customScalarAdapters, data.id);
    writer.a0("name");
    b8.c_2.d.n(writer, customScalarAdapters, data.name);
    writer.a0("badgeType");
    b8.c_2.d.n(writer, customScalarAdapters, data.badgeType);
    writer.a0("icon");
    b8.c_2.d.n(writer, customScalarAdapters, data.icon);
    writer.a0("color");
    b8.c_2.d.n(writer, customScalarAdapters, data.color);
    writer.a0("description");
    b8.c_2.d.n(writer, customScalarAdapters, data.description);
    writer.a0("awardedAt");
    b8.c_2.d.n(writer, customScalarAdapters, data.awardedAt);
  }
}
