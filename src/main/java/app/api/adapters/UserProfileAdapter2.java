/*
 * Converts a 26-key JSON object to a UserProfileResult and back. fromJson keeps one local per key
 * and fills it when selectName returns that key's index. After the loop it requires username
 * before passing all 26 values to the constructor. Scalars go through the nullable String, Boolean
 * and Int adapters. canMessage is a nested object read by MessageEligibilityAdapter, and
 * verificationBadges is an array read by BadgeInfoAdapter; both are checked for JSON null by hand.
 * toJson writes every key, with null fields as JSON null.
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
import live.social.UserProfileCanMessage;
import live.social.UserProfileResult;

// Adapter for UserProfileResult.
public final class UserProfileAdapter2 implements Adapter {
  public static final UserProfileAdapter2 INSTANCE = new UserProfileAdapter2();

  /**
   * A key's index in this list is its case label in fromJson; for example, "followersCount" at
   * position 11 lands in case 11 and NullableIntAdapter. Inserting a key anywhere shifts every
   * later case, so the list, the cases and the constructor arguments must change together.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[] {"id", "username", "fullName", "bio", "avatarUrl", "location", "website", "coverUrl", "isVerified", "role", "createdAt", "followersCount", "followingCount", "postsCount", "isFollowed", "isFollowPending", "isFollowing", "birthday", "gender", "notifyPosts", "canMessage", "verificationBadges", "gifterLevel", "gifterBadgeTier", "hostLevel", "hostBadgeTier"});

  // Read implementation
  @Override
  public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    String id = null;
    String username = null;
    String fullName = null;
    String bio = null;
    String avatarUrl = null;
    String location = null;
    String website = null;
    String coverUrl = null;
    // Count and flag locals are boxed, so null covers both an absent key and an explicit JSON
    // null; the two cases are not told apart.
    Boolean isVerified = null;
    String role = null;
    String createdAt = null;
    Integer followersCount = null;
    Integer followingCount = null;
    Integer postsCount = null;
    Boolean isFollowed = null;
    Boolean isFollowPending = null;
    Boolean isFollowing = null;
    String birthday = null;
    String gender = null;
    Boolean notifyPosts = null;
    UserProfileCanMessage canMessage = null;
    List verificationBadges = null;
    Integer gifterLevel = null;
    Integer gifterBadgeTier = null;
    Integer hostLevel = null;
    Integer hostBadgeTier = null;
    while (true) {
      // Every case ends in continue. A result with no case falls past the switch to the break,
      // which ends the loop.
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          id = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 1:
          // username is the one field read with nextString instead of through Adapters.NullableStringAdapter, and the only
          // one checked after the loop.
          username = __reader.nextString();
          continue;
        case 2:
          fullName = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 3:
          bio = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 4:
          avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 5:
          location = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 6:
          website = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 7:
          coverUrl = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 8:
          isVerified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
        case 9:
          role = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 10:
          createdAt = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 11:
          followersCount = (Integer) Adapters.NullableIntAdapter.fromJson(__reader, __context);
          continue;
        case 12:
          followingCount = (Integer) Adapters.NullableIntAdapter.fromJson(__reader, __context);
          continue;
        case 13:
          postsCount = (Integer) Adapters.NullableIntAdapter.fromJson(__reader, __context);
          continue;
        case 14:
          isFollowed = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
        case 15:
          isFollowPending = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
        case 16:
          isFollowing = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
        case 17:
          birthday = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 18:
          gender = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 19:
          notifyPosts = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
        case 20: {
          // A JSON null is consumed with skipValue and stored as null. Only a non-null value is
          // handed to the ObjectAdapter, which opens and closes the object around
          // MessageEligibilityAdapter's read.
          ObjectAdapter adapterFactory0 = new ObjectAdapter(MessageEligibilityAdapter.INSTANCE, false);
          if (__reader.peek() == JsonReader.Token.NULL) {
            __reader.skipValue();
            canMessage = null;
          } else {
            // The nested result is cast to UserProfileCanMessage, so any other type coming back
            // would fail here with ClassCastException.
            canMessage = (UserProfileCanMessage) adapterFactory0.fromJson(__reader, __context);
          }
          continue;
        }
        case 21: {
          // The badge list gets the same null handling: null stays null. An array, even an empty
          // one, goes through ListAdapter, which reads each element as an object through
          // BadgeInfoAdapter into a UserProfileBadge.
          ObjectAdapter adapterFactory1 = new ObjectAdapter(BadgeInfoAdapter.INSTANCE, false);
          ListAdapter adapter = new ListAdapter(adapterFactory1);
          if (__reader.peek() == JsonReader.Token.NULL) {
            __reader.skipValue();
            verificationBadges = null;
          } else {
            verificationBadges = (List) adapter.fromJson(__reader, __context);
          }
          continue;
        }
        case 22:
          // Level and tier values use NullableIntAdapter, so a missing or null value stays null
          // rather than becoming 0.
          gifterLevel = (Integer) Adapters.NullableIntAdapter.fromJson(__reader, __context);
          continue;
        case 23:
          gifterBadgeTier = (Integer) Adapters.NullableIntAdapter.fromJson(__reader, __context);
          continue;
        case 24:
          hostLevel = (Integer) Adapters.NullableIntAdapter.fromJson(__reader, __context);
          continue;
        case 25:
          hostBadgeTier = (Integer) Adapters.NullableIntAdapter.fromJson(__reader, __context);
          continue;
      }
      break;
    }
    // Only username is checked; every other field may be absent and reaches the constructor as
    // null.
    if (username == null) {
      Assertions.missingField(__reader, "username");
      throw null;
    }
    // All 26 values are passed by position, so this order must match the UserProfileResult constructor.
    return new UserProfileResult(id, username, fullName, bio, avatarUrl, location, website, coverUrl, isVerified, role, createdAt, followersCount, followingCount, postsCount, isFollowed, isFollowPending, isFollowing, birthday, gender, notifyPosts, canMessage, verificationBadges, gifterLevel, gifterBadgeTier, hostLevel, hostBadgeTier);
  }

  // Write implementation
  @Override
  public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    UserProfileResult value = (UserProfileResult)__v;
    // Keys are written in FIELD_NAMES order.
    __writer.name("id");
    // Three shared locals hold the nullable adapters: adapter for Strings, adapter0 for Booleans
    // and adapter1 for Ints. A field whose type changes must switch to the matching local.
    NullableAdapter adapter = Adapters.NullableStringAdapter;
    adapter.toJson(__writer, __context, value.id);
    __writer.name("username");
    // username bypasses the nullable adapter and goes straight to writer.value, matching its
    // required read in fromJson.
    __writer.value(value.username);
    __writer.name("fullName");
    adapter.toJson(__writer, __context, value.fullName);
    __writer.name("bio");
    adapter.toJson(__writer, __context, value.bio);
    __writer.name("avatarUrl");
    adapter.toJson(__writer, __context, value.avatarUrl);
    __writer.name("location");
    adapter.toJson(__writer, __context, value.location);
    __writer.name("website");
    adapter.toJson(__writer, __context, value.website);
    __writer.name("coverUrl");
    adapter.toJson(__writer, __context, value.coverUrl);
    __writer.name("isVerified");
    NullableAdapter adapter0 = Adapters.NullableBooleanAdapter;
    adapter0.toJson(__writer, __context, value.isVerified);
    __writer.name("role");
    adapter.toJson(__writer, __context, value.role);
    __writer.name("createdAt");
    adapter.toJson(__writer, __context, value.createdAt);
    __writer.name("followersCount");
    NullableAdapter adapter1 = Adapters.NullableIntAdapter;
    adapter1.toJson(__writer, __context, value.followersCount);
    __writer.name("followingCount");
    adapter1.toJson(__writer, __context, value.followingCount);
    __writer.name("postsCount");
    adapter1.toJson(__writer, __context, value.postsCount);
    __writer.name("isFollowed");
    adapter0.toJson(__writer, __context, value.isFollowed);
    __writer.name("isFollowPending");
    adapter0.toJson(__writer, __context, value.isFollowPending);
    __writer.name("isFollowing");
    adapter0.toJson(__writer, __context, value.isFollowing);
    __writer.name("birthday");
    adapter.toJson(__writer, __context, value.birthday);
    __writer.name("gender");
    adapter.toJson(__writer, __context, value.gender);
    __writer.name("notifyPosts");
    adapter0.toJson(__writer, __context, value.notifyPosts);
    __writer.name("canMessage");
    ObjectAdapter adapterFactory0 = new ObjectAdapter(MessageEligibilityAdapter.INSTANCE, false);
    // Nullable object fields are handled by hand: null becomes nullValue; otherwise ObjectAdapter
    // writes the braces around MessageEligibilityAdapter's output.
    if (value.canMessage == null) __writer.nullValue();
    else adapterFactory0.toJson(__writer, __context, value.canMessage);
    __writer.name("verificationBadges");
    ObjectAdapter adapterFactory1 = new ObjectAdapter(BadgeInfoAdapter.INSTANCE, false);
    ListAdapter adapter2 = new ListAdapter(adapterFactory1);
    // The badge list follows the same rule; a non-null list, even an empty one, is written as an
    // array of BadgeInfoAdapter objects.
    if (value.verificationBadges == null) __writer.nullValue();
    else adapter2.toJson(__writer, __context, value.verificationBadges);
    __writer.name("gifterLevel");
    // The last four Int fields reuse adapter1, so each null among them is written as JSON null and
    // no key is omitted.
    adapter1.toJson(__writer, __context, value.gifterLevel);
    __writer.name("gifterBadgeTier");
    adapter1.toJson(__writer, __context, value.gifterBadgeTier);
    __writer.name("hostLevel");
    adapter1.toJson(__writer, __context, value.hostLevel);
    __writer.name("hostBadgeTier");
    adapter1.toJson(__writer, __context, value.hostBadgeTier);
  }
}
