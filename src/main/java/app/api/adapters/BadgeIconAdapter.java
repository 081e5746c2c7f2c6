/*
 * Maps a three-key JSON object (id, badgeType, icon) to a VerificationBadgeIcon and back, with
 * every key optional and nullable. fromJson keys each value by selectName's index into FIELD_NAMES
 * and constructs the icon when no listed key follows. toJson emits the three keys in the same
 * order. UserSummaryAdapter3 uses it, wrapped in ObjectAdapter and ListAdapter, for each element
 * of a verificationBadges array.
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
import live.social.VerificationBadgeIcon;

// Adapter for VerificationBadgeIcon.
public final class BadgeIconAdapter implements Adapter {
  public static final BadgeIconAdapter INSTANCE = new BadgeIconAdapter();

  /**
   * Indices 0, 1 and 2 in this list are the case labels in fromJson.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
        "id", 
        "badgeType", 
        "icon"
      });

  @Override public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    String id = null;
    String badgeType = null;
    String icon = null;
    while (true) {
      // break only ends the switch; the loop then asks for the next key, and the default branch is
      // the sole way out. A repeated key overwrites the earlier value.
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          id = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 1:
          badgeType = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 2:
          icon = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        default:
          return new VerificationBadgeIcon(id, badgeType, icon);
      }
    }
  }

  @Override public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    VerificationBadgeIcon value = (VerificationBadgeIcon)__v;
    final NullableAdapter adapter = Adapters.NullableStringAdapter;
    __writer.name("id");
    adapter.toJson(__writer, __context, value.id);
    __writer.name("badgeType");
    adapter.toJson(__writer, __context, value.badgeType);
    __writer.name("icon");
    adapter.toJson(__writer, __context, value.icon);
  }
}
