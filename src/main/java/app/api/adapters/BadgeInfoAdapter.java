/*
 * Reads and writes the four string fields of a UserProfileBadge: id, badgeType, name and
 * awardedAt. fromJson matches each incoming key against FIELD_NAMES, stores the value in the
 * matching local, and builds the badge when no listed key follows. toJson writes the keys back in
 * list order, each as JSON null when the field is null. UserProfileAdapter2 reaches it through
 * ObjectAdapter and ListAdapter for its verificationBadges array, so one call here handles one
 * array element.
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
import live.social.UserProfileBadge;

// Adapter for UserProfileBadge.
public final class BadgeInfoAdapter implements Adapter {
  public static final BadgeInfoAdapter INSTANCE = new BadgeInfoAdapter();

  /**
   * This order differs from AwardedBadgeAdapter's list ("badgeType" comes before "name"), and the
   * case labels in fromJson follow this order, not that one.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
        "id", 
        "badgeType", 
        "name", 
        "awardedAt"
      });

  /**
   * break only leaves the switch, so the default branch is the sole exit. No field is required,
   * and absent keys reach UserProfileBadge as null.
   */
  @Override public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    String id = null;
    String badgeType = null;
    String name = null;
    String awardedAt = null;
    while (true) {
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          id = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 1:
          badgeType = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 2:
          name = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 3:
          awardedAt = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        default:
          // A repeated key keeps its last value, since each case simply reassigns its local.
          return new UserProfileBadge(id, badgeType, name, awardedAt);
      }
    }
  }

  @Override public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    UserProfileBadge value = (UserProfileBadge)__v;
    final NullableAdapter adapter = Adapters.NullableStringAdapter;
    __writer.name("id");
    adapter.toJson(__writer, __context, value.id);
    __writer.name("badgeType");
    adapter.toJson(__writer, __context, value.badgeType);
    __writer.name("name");
    adapter.toJson(__writer, __context, value.name);
    __writer.name("awardedAt");
    adapter.toJson(__writer, __context, value.awardedAt);
  }
}
