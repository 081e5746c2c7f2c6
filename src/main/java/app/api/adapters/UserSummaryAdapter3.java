/*
 * Converts a nine-key JSON object to a FeedQuotesUser and back; PagedListAdapter uses it for each
 * element of a results array. fromJson stores each matched key in its local, then requires
 * username and passes all nine values to the constructor by position; other keys may be missing
 * and stay null. verificationBadges is a nullable array whose elements BadgeIconAdapter reads and
 * writes as VerificationBadgeIcon objects. toJson writes the nine keys in FIELD_NAMES order, with
 * null fields as JSON null.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.FeedQuotesUser;

// Adapter for FeedQuotesUser.
public final class UserSummaryAdapter3 implements Adapter {
  public static final UserSummaryAdapter3 INSTANCE = new UserSummaryAdapter3();

  /**
   * List position is the case label: "bio" sits at 7 and verificationBadges at 8. Reordering this
   * list without the cases would route values to the wrong locals.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[] {"id", "username", "fullName", "avatarUrl", "isVerified", "isFollowed", "isPrivate", "bio", "verificationBadges"});

  // Read implementation
  @Override
  public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    String id = null;
    String username = null;
    String fullName = null;
    String avatarUrl = null;
    Boolean isVerified = null;
    Boolean isFollowed = null;
    Boolean isPrivate = null;
    String bio = null;
    List verificationBadges = null;
    while (true) {
      // Cases end with continue, and any index outside 0–8 reaches the break after the switch,
      // which ends the loop.
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          id = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 1:
          // username is read with nextString rather than the nullable adapter, and it is the only
          // key verified after the loop.
          username = __reader.nextString();
          continue;
        case 2:
          fullName = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 3:
          avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 4:
          isVerified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
        case 5:
          isFollowed = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
        case 6:
          isPrivate = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
        case 7:
          bio = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 8:
          ObjectAdapter adapterFactory0 = new ObjectAdapter(BadgeIconAdapter.INSTANCE, false);
          ListAdapter adapter = new ListAdapter(adapterFactory0);
          // A JSON null is skipped and kept as null. Anything else goes to ListAdapter, where each
          // element is read as an object through BadgeIconAdapter; an empty array gives an empty
          // list.
          if (__reader.peek() == JsonReader.Token.NULL) {
            __reader.skipValue();
            verificationBadges = null;
          } else {
            verificationBadges = (List) adapter.fromJson(__reader, __context);
          }
          continue;
      }
      break;
    }
    // For {"id":"1"} with no username the read fails here, while {"username":"a"} alone builds a
    // FeedQuotesUser with eight nulls.
    if (username == null) {
      Assertions.missingField(__reader, "username");
      throw null;
    }
    // Values are passed by position, so this order must match the FeedQuotesUser constructor.
    return new FeedQuotesUser(id, username, fullName, avatarUrl, isVerified, isFollowed, isPrivate, bio, verificationBadges);
  }

  // Write implementation
  @Override
  public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    FeedQuotesUser value = (FeedQuotesUser)__v;
    __writer.name("id");
    // adapter serves every String field and adapter0 every Boolean field, so a type change must
    // pick the other local.
    NullableAdapter adapter = Adapters.NullableStringAdapter;
    adapter.toJson(__writer, __context, value.id);
    __writer.name("username");
    // username is written directly with value, matching its required read.
    __writer.value(value.username);
    __writer.name("fullName");
    adapter.toJson(__writer, __context, value.fullName);
    __writer.name("avatarUrl");
    adapter.toJson(__writer, __context, value.avatarUrl);
    __writer.name("isVerified");
    NullableAdapter adapter0 = Adapters.NullableBooleanAdapter;
    adapter0.toJson(__writer, __context, value.isVerified);
    __writer.name("isFollowed");
    adapter0.toJson(__writer, __context, value.isFollowed);
    __writer.name("isPrivate");
    adapter0.toJson(__writer, __context, value.isPrivate);
    __writer.name("bio");
    adapter.toJson(__writer, __context, value.bio);
    __writer.name("verificationBadges");
    ObjectAdapter adapterFactory0 = new ObjectAdapter(BadgeIconAdapter.INSTANCE, false);
    ListAdapter adapter1 = new ListAdapter(adapterFactory0);
    // A null list is written as JSON null; otherwise the ListAdapter writes an array with one
    // BadgeIconAdapter object per element.
    if (value.verificationBadges == null) __writer.nullValue();
    else adapter1.toJson(__writer, __context, value.verificationBadges);
  }
}
