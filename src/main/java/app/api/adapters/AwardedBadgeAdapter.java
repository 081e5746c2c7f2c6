/*
 * Converts between a JSON object of seven string keys and a UserDetailsBadge, in both directions.
 * fromJson fills one local per key as selectName matches it against FIELD_NAMES, and it builds the
 * badge once no listed key follows. toJson writes the same seven keys back in FIELD_NAMES order.
 * Neither method opens or closes the object itself, so the caller must already have the reader or
 * writer positioned inside one.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.UserDetailsBadge;

// Adapter for UserDetailsBadge.
public final class AwardedBadgeAdapter implements Adapter {
  /**
   * Shared instance; the class has no mutable fields, so one instance serves every read and write.
   */
  public static final AwardedBadgeAdapter INSTANCE = new AwardedBadgeAdapter();

  /**
   * Each key's position here is the index selectName returns, and the case labels in fromJson
   * depend on it. Moving "icon" ahead of "badgeType" without moving the cases would store the icon
   * text in badgeType.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
        "id", 
        "name", 
        "badgeType", 
        "icon", 
        "color", 
        "description", 
        "awardedAt"
      });

  /**
   * Here break only leaves the switch and the loop reads the next key. The default branch is the
   * sole exit. No field is required: absent keys reach UserDetailsBadge as null, and a repeated
   * key keeps its last value.
   */
  @Override public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    String id = null;
    String name = null;
    String badgeType = null;
    String icon = null;
    String color = null;
    String description = null;
    String awardedAt = null;
    while (true) {
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          // NullableStringAdapter turns a JSON null into null, so an explicit null and an absent
          // key end up the same.
          id = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 1:
          name = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 2:
          badgeType = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 3:
          icon = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 4:
          color = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 5:
          description = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 6:
          awardedAt = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        default:
          // Argument order follows FIELD_NAMES and must match the UserDetailsBadge constructor.
          // All seven are Strings, so a swapped pair would still compile and silently mix up
          // values.
          return new UserDetailsBadge(id, name, badgeType, icon, color, description, awardedAt);
      }
    }
  }

  /**
   * Writes name/value pairs only. A null field is written as JSON null rather than skipped, so the
   * output carries all seven keys for any badge.
   */
  @Override public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    UserDetailsBadge value = (UserDetailsBadge)__v;
    final NullableAdapter adapter = Adapters.NullableStringAdapter;
    __writer.name("id");
    adapter.toJson(__writer, __context, value.id);
    __writer.name("name");
    adapter.toJson(__writer, __context, value.name);
    __writer.name("badgeType");
    adapter.toJson(__writer, __context, value.badgeType);
    __writer.name("icon");
    adapter.toJson(__writer, __context, value.icon);
    __writer.name("color");
    adapter.toJson(__writer, __context, value.color);
    __writer.name("description");
    adapter.toJson(__writer, __context, value.description);
    __writer.name("awardedAt");
    adapter.toJson(__writer, __context, value.awardedAt);
  }
}
