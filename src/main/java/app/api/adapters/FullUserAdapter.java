/*
 * Converts the full profile of the signed-in user between JSON and CurrentUser, covering 27
 * fields: strings, nullable booleans, nullable ints and a list of badges. fromJson stores each
 * field in a local as selectName finds it, in whatever order the JSON gives, and builds
 * CurrentUser only when the object ends. username is the one field that must be present; any other
 * field may be absent or null. toJson writes all 27 names in FIELD_NAMES order. MeQueryAdapter
 * wraps this adapter in an ObjectAdapter, which supplies the surrounding braces.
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
import live.social.CurrentUser;

/**
 * Adapter for FullUser type.
 */
public final class FullUserAdapter implements Adapter {
  public static final FullUserAdapter INSTANCE = new FullUserAdapter();

  /**
   * Positions in this list are the case labels in fromJson. For example, "verificationBadges" is
   * index 22 and "hostBadgeTier" is 26. Adding or reordering a name means renumbering every later
   * case.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "email", "phoneNumber", "isPhoneVerified", "hasUsablePassword", "bio", "avatarUrl", "dateOfBirth", "birthday", "gender", "isPrivate", "location", "website", "coverUrl", "isVerified", "role", "createdAt", "followersCount", "followingCount", "postsCount", "verificationBadges", "gifterLevel", "gifterBadgeTier", "hostLevel", "hostBadgeTier"});

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    // All locals start null, so absent keys reach CurrentUser as null. Counts are not defaulted to
    // zero, and flags are not defaulted to false.
    String id = null;
    String username = null;
    String fullName = null;
    String email = null;
    String phoneNumber = null;
    Boolean isPhoneVerified = null;
    Boolean hasUsablePassword = null;
    String bio = null;
    String avatarUrl = null;
    String dateOfBirth = null;
    String birthday = null;
    String gender = null;
    Boolean isPrivate = null;
    String location = null;
    String website = null;
    String coverUrl = null;
    Boolean isVerified = null;
    String role = null;
    String createdAt = null;
    Integer followersCount = null;
    Integer followingCount = null;
    Integer postsCount = null;
    List verificationBadges = null;
    Integer gifterLevel = null;
    Integer gifterBadgeTier = null;
    Integer hostLevel = null;
    Integer hostBadgeTier = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        case 0: id = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: {
          // username is read with nextString rather than the nullable adapter because it is the
          // required field. Its presence is checked in the default branch.
          username = reader.nextString();
          break;
        }
        case 2: fullName = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 3: email = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 4: phoneNumber = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // Flags go through NullableBooleanAdapter, so a JSON null stays null rather than becoming
        // false. The three-valued result is passed on to CurrentUser unchanged.
        case 5: isPhoneVerified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 6: hasUsablePassword = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 7: bio = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 8: avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 9: dateOfBirth = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 10: birthday = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 11: gender = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 12: isPrivate = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 13: location = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 14: website = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 15: coverUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 16: isVerified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        case 17: role = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 18: createdAt = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // Counts use NullableIntAdapter. A null or absent count reaches CurrentUser as null, not
        // 0, so callers must tell "unknown" apart from zero.
        case 19: followersCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        case 20: followingCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        case 21: postsCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        case 22: {
          // Badges here go through VerificationBadgeInfoAdapter, the four-field form, while UserAdapter
          // uses BadgeDetailAdapter. A CurrentUser's badges therefore carry no icon, color or
          // description.
          ListAdapter badgesAdapter = new ListAdapter(new ObjectAdapter(VerificationBadgeInfoAdapter.INSTANCE, false));
          // ListAdapter starts by opening an array, so a JSON null is consumed here with skipValue
          // instead. An empty array still yields an empty list, which is different from null.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
            verificationBadges = null;
          } else {
            verificationBadges = (List) badgesAdapter.fromJson(reader, customScalarAdapters);
          }
          break;
        }
        // The gifter and host levels and tiers are plain nullable ints, read exactly like the
        // counts above.
        case 23: gifterLevel = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        case 24: gifterBadgeTier = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        case 25: hostLevel = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        case 26: hostBadgeTier = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters); break;
        default:
          // Reached when selectName returns -1 at the end of the object. If username never
          // received a value, missingField throws, so no CurrentUser is built without one.
          if (username == null) {
            Assertions.missingField(reader, "username");
            throw null;
          }
          // Arguments follow the CurrentUser constructor's order, which here matches FIELD_NAMES.
          // A change to either list must be checked against the other.
          return new CurrentUser(id, username, fullName, email, phoneNumber, isPhoneVerified, hasUsablePassword, bio, avatarUrl, dateOfBirth, birthday, gender, isPrivate, location, website, coverUrl, isVerified, role, createdAt, followersCount, followingCount, postsCount, verificationBadges, gifterLevel, gifterBadgeTier, hostLevel, hostBadgeTier);
      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    // Only name-value pairs are written here; the wrapping ObjectAdapter opens and closes the
    // object. Each nullable field is written as JSON null when empty, so every name appears in the
    // output.
    CurrentUser data = (CurrentUser) value;
    writer.name("id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.id);
    writer.name("username");
    // username goes out through writer.value directly, matching the plain nextString read in
    // fromJson.
    writer.value(data.username);
    writer.name("fullName");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.fullName);
    writer.name("email");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.email);
    writer.name("phoneNumber");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.phoneNumber);
    writer.name("isPhoneVerified");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.isPhoneVerified);
    writer.name("hasUsablePassword");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.hasUsablePassword);
    writer.name("bio");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.bio);
    writer.name("avatarUrl");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.avatarUrl);
    writer.name("dateOfBirth");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.dateOfBirth);
    writer.name("birthday");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.birthday);
    writer.name("gender");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.gender);
    writer.name("isPrivate");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.isPrivate);
    writer.name("location");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.location);
    writer.name("website");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.website);
    writer.name("coverUrl");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.coverUrl);
    writer.name("isVerified");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.isVerified);
    writer.name("role");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.role);
    writer.name("createdAt");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.createdAt);
    writer.name("followersCount");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.followersCount);
    writer.name("followingCount");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.followingCount);
    writer.name("postsCount");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.postsCount);
    writer.name("verificationBadges");
    // This is the same null guard as in fromJson: ListAdapter expects a list to iterate, so a null
    // list is written as JSON null here instead. Each element is wrapped in its own object by the
    // inner ObjectAdapter.
    ListAdapter badgesAdapter = new ListAdapter(new ObjectAdapter(VerificationBadgeInfoAdapter.INSTANCE, false));
    if (data.verificationBadges == null) {
      writer.nullValue();
    } else {
      badgesAdapter.toJson(writer, customScalarAdapters, data.verificationBadges);
    }
    // The last four fields mirror cases 23 to 26 and close the object's field sequence.
    writer.name("gifterLevel");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.gifterLevel);
    writer.name("gifterBadgeTier");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.gifterBadgeTier);
    writer.name("hostLevel");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.hostLevel);
    writer.name("hostBadgeTier");
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, data.hostBadgeTier);
  }
}
