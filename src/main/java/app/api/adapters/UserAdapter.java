/*
 * Converts another user's profile between JSON and UserProfile, with 19 fields: profile data,
 * counts, follow-state flags, a messaging permission object and a list of badges. fromJson stores
 * each field in a local as selectName finds it and builds UserProfile when the object ends; only
 * username is required. canMessage goes to MessagingPermissionAdapter and each badge to
 * BadgeDetailAdapter, both through non-buffered ObjectAdapters. ResultPageAdapter uses this
 * adapter for each user in a page.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import com.apollographql.apollo.api.ListAdapter;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.CanMessage;
import live.social.UserProfile;

/**
 * Adapter for User type.
 */
public final class UserAdapter implements Adapter {
  public static final UserAdapter INSTANCE = new UserAdapter();

  /**
   * The index in this list is the case label in fromJson: "canMessage" is 17 and
   * "verificationBadges" is 18. Inserting a name shifts every later index, so the switch must
   * follow.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "bio", "avatarUrl", "coverUrl", "dateOfBirth", "gender", "isPrivate", "isVerified", "followersCount", "followingCount", "postsCount", "isFollowed", "isFollowPending", "isFollowing", "hasPendingRequest", "canMessage", "verificationBadges"});

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    // All locals start as null, so any absent key reaches UserProfile as null. Nothing here
    // supplies false or 0 in its place.
    String id = null;
    String username = null;
    String fullName = null;
    String bio = null;
    String avatarUrl = null;
    String coverUrl = null;
    String dateOfBirth = null;
    String gender = null;
    Boolean isPrivate = null;
    Boolean isVerified = null;
    Integer followersCount = null;
    Integer followingCount = null;
    Integer postsCount = null;
    Boolean isFollowed = null;
    Boolean isFollowPending = null;
    Boolean isFollowing = null;
    Boolean hasPendingRequest = null;
    CanMessage canMessage = null;
    List verificationBadges = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        case 0: id = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: {
          // Read with nextString instead of the nullable adapter because username is the one
          // required field; the default branch checks that it arrived.
          username = reader.nextString();
          break;
        }
        case 2: fullName = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 3: bio = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 4: avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 5: coverUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 6: dateOfBirth = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 7: gender = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 8: isPrivate = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 9: isVerified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 10: followersCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        case 11: followingCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        case 12: postsCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        // The four follow-state flags are three-valued: true, false, or null when the key is
        // absent or JSON null.
        case 13: isFollowed = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 14: isFollowPending = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 15: isFollowing = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 16: hasPendingRequest = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 17: {
          ObjectAdapter canMessageAdapter = new ObjectAdapter(MessagingPermissionAdapter.INSTANCE, false);
          // The ObjectAdapter opens an object first, so a JSON null is consumed with skipValue
          // here and canMessage is kept null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
            canMessage = null;
          } else {
            canMessage = (CanMessage) canMessageAdapter.fromJson(reader, customScalarAdapters);
          }
          break;
        }
        case 18: {
          ListAdapter badgesAdapter = new ListAdapter(new ObjectAdapter(BadgeDetailAdapter.INSTANCE, false));
          // A JSON null list is skipped and kept null, while an empty array gives an empty list.
          // Otherwise the elements are decoded one by one, each inside its own object.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
            verificationBadges = null;
          } else {
            verificationBadges = (List) badgesAdapter.fromJson(reader, customScalarAdapters);
          }
          break;
        }
        default:
          // Reached when selectName returns -1 after the last name. If username never received a
          // value, missingField throws and no UserProfile is built.
          if (username == null) {
            Assertions.missingField(reader, "username");
            throw null;
          }
          return new UserProfile(id, username, fullName, bio, avatarUrl, coverUrl, dateOfBirth, gender, isPrivate, isVerified, followersCount, followingCount, postsCount, isFollowed, isFollowPending, isFollowing, hasPendingRequest, canMessage, verificationBadges);
      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    // Only name-value pairs are written here; the wrapping ObjectAdapter supplies the braces.
    // Nullable fields come out as JSON null, so each of the 19 names appears in the output.
    UserProfile data = (UserProfile) value;
    writer.name("id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.id);
    writer.name("username");
    writer.value(data.username);
    writer.name("fullName");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.fullName);
    writer.name("bio");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.bio);
    writer.name("avatarUrl");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.avatarUrl);
    writer.name("coverUrl");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.coverUrl);
    writer.name("dateOfBirth");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.dateOfBirth);
    writer.name("gender");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.gender);
    writer.name("isPrivate");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.isPrivate);
    writer.name("isVerified");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.isVerified);
    writer.name("followersCount");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.followersCount);
    writer.name("followingCount");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.followingCount);
    writer.name("postsCount");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.postsCount);
    writer.name("isFollowed");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.isFollowed);
    writer.name("isFollowPending");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.isFollowPending);
    writer.name("isFollowing");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.isFollowing);
    writer.name("hasPendingRequest");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.hasPendingRequest);
    writer.name("canMessage");
    ObjectAdapter canMessageAdapter = new ObjectAdapter(MessagingPermissionAdapter.INSTANCE, false);
    // The permission adapter is only given a non-null value; a null permission is written as JSON
    // null instead.
    if (data.canMessage == null) {
      writer.nullValue();
    } else {
      canMessageAdapter.toJson(writer, customScalarAdapters, data.canMessage);
    }
    writer.name("verificationBadges");
    ListAdapter badgesAdapter = new ListAdapter(new ObjectAdapter(BadgeDetailAdapter.INSTANCE, false));
    // Returns right after the null so the list adapter only ever receives a list.
    // verificationBadges is the last name written, so the early return skips no other field.
    if (data.verificationBadges == null) {
      writer.nullValue();
      return;
    }
    badgesAdapter.toJson(writer, customScalarAdapters, data.verificationBadges);
  }
}
