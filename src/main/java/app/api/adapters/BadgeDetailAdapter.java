/*
 * Converts one badge object between JSON and UserDetailsBadge, with all seven fields held as
 * nullable strings. fromJson reads whatever subset of the fields arrives, in any order. toJson
 * writes all seven in a fixed order. Neither method opens or closes the JSON object itself; the
 * ObjectAdapter that wraps this adapter, as in UserAdapter's badge list, adds the braces around
 * each badge.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.UserDetailsBadge;

/**
 * Adapter for BadgeDetail type.
 */
public final class BadgeDetailAdapter implements Adapter {
  /**
   * The adapter keeps no per-call state, so one shared instance can serve every wrapper that
   * delegates to it.
   */
  public static final BadgeDetailAdapter INSTANCE = new BadgeDetailAdapter();

  /**
   * The order of this list sets the case numbers in fromJson, because selectName returns a name's
   * position here; "awardedAt" comes back as 6 and lands in case 6. Inserting or moving a name
   * shifts every later index, so the switch must be renumbered to match.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "badgeType", "icon", "color", "description", "awardedAt"});

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    // Every field starts as null, so a field missing from the JSON stays null in the result. No
    // field is required, and an empty object yields a badge with seven nulls.
    String id = null;
    String name = null;
    String badgeType = null;
    String icon = null;
    String color = null;
    String description = null;
    String awardedAt = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        case 0: id = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 2: badgeType = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 3: icon = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 4: color = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 5: description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 6: awardedAt = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // selectName returns -1 once the object has no more names, which ends the loop here. Names
        // outside FIELD_NAMES are skipped by selectName and never reach the switch.
        default:
          return new UserDetailsBadge(id, name, badgeType, icon, color, description, awardedAt);
      }
    }
  }

  /**
   * Each field is written even when null, as JSON null, so the output always carries all seven
   * names in FIELD_NAMES order.
   */
  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    UserDetailsBadge data = (UserDetailsBadge) value;
    writer.name("id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.id);
    writer.name("name");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.name);
    writer.name("badgeType");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.badgeType);
    writer.name("icon");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.icon);
    writer.name("color");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.color);
    writer.name("description");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.description);
    writer.name("awardedAt");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.awardedAt);
  }
}
