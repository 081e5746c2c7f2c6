/*
 * Converts a full user profile object to and from UserDetails. fromJson keeps one local per key
 * and fills them in whatever order the keys arrive. It builds UserDetails once selectName reports
 * no further known name, and only username is required. Two values are nested and may each be JSON
 * null: canMessage goes through CanMessageAdapter, and verificationBadges through a list of
 * AwardedBadgeAdapter objects. toJson writes all 19 keys in FIELD_NAMES order and writes null for
 * absent optional values.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import live.social.UserDetailsCanMessage;
import live.social.UserDetails;

public final class ProfileDetailsAdapter implements Adapter {
    public static final ProfileDetailsAdapter INSTANCE = new ProfileDetailsAdapter();
    /**
     * There are nineteen names, and each position is the case label that reads it, from id at 0 to
     * verificationBadges at 18; inserting a name anywhere but the end shifts every later case.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "bio", "avatarUrl", "coverUrl", "dateOfBirth", "gender", "isPrivate", "isVerified", "followersCount", "followingCount", "postsCount", "isFollowed", "isFollowPending", "isFollowing", "hasPendingRequest", "canMessage", "verificationBadges"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        // All locals start null, so any key absent from the input reaches the constructor as null,
        // and an entry that appears twice keeps the later value.
        String coverUrl = null;
        String dateOfBirth = null;
        String gender = null;
        Boolean isPrivate = null;
        String id = null;
        String username = null;
        String fullName = null;
        String bio = null;
        String avatarUrl = null;
        Boolean isVerified = null;
        Integer followersCount = null;
        Integer followingCount = null;
        Integer postsCount = null;
        Boolean isFollowed = null;
        Boolean isFollowPending = null;
        Boolean isFollowing = null;
        Boolean hasPendingRequest = null;
        UserDetailsCanMessage canMessage = null;
        List verificationBadges = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 1:
                    // username is read with nextString rather than a nullable adapter, so a JSON
                    // null fails here, in the reader or at checkNotNull, rather than at the
                    // missing-field check.
                    username = reader.nextString();
                    Intrinsics.checkNotNull(username);
                    break;
                case 2:
                    fullName = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 3:
                    bio = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 4:
                    avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 5:
                    coverUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 6:
                    dateOfBirth = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 7:
                    gender = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 8:
                    isPrivate = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 9:
                    isVerified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 10:
                    // Counts arrive as nullable Integers, so a JSON null and a missing key both
                    // leave the count null rather than 0.
                    followersCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 11:
                    followingCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 12:
                    postsCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 13:
                    isFollowed = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 14:
                    isFollowPending = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 15:
                    isFollowing = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 16:
                    hasPendingRequest = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 17: {
                    // Unbuffered, this ObjectAdapter wraps CanMessageAdapter with the object's
                    // opening and closing braces.
                    ObjectAdapter canMessageAdapter = new ObjectAdapter(CanMessageAdapter.INSTANCE, false);
                    Object canMessageValue;
                    // Peeking first lets a JSON null become a null canMessage; skipValue consumes
                    // the null token so the next selectName starts at the following key, whereas
                    // ObjectAdapter itself expects an object.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        canMessageValue = null;
                    } else {
                        // Inside a present object, CanMessageAdapter still requires its own
                        // canMessage key, so {"canMessage":{}} fails even though the outer field
                        // is optional.
                        canMessageValue = canMessageAdapter.fromJson(reader, context);
                    }
                    canMessage = (UserDetailsCanMessage) canMessageValue;
                    break;
                }
                case 18: {
                    ObjectAdapter badgeAdapter = new ObjectAdapter(AwardedBadgeAdapter.INSTANCE, false);
                    // ListAdapter reads a JSON array and applies the element adapter to each
                    // entry; the null check below makes the whole list optional, while the
                    // elements themselves have no null branch.
                    ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
                    Object badges;
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        badges = null;
                    } else {
                        // Example: "verificationBadges":[] gives an empty list and
                        // "verificationBadges":null gives null, and the two stay distinct in
                        // UserDetails.
                        badges = badgeListAdapter.fromJson(reader, context);
                    }
                    verificationBadges = (List) badges;
                    break;
                }
                default: {
                    // Example: {"id":"7"} has no username and is reported here, while
                    // {"username":"u"} returns UserDetails with username "u" and the other 18
                    // values null.
                    if (username == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "username");
                        throw null;
                    }
                    return new UserDetails(id, username, fullName, bio, avatarUrl, coverUrl, dateOfBirth, gender, isPrivate, isVerified, followersCount, followingCount, postsCount, isFollowed, isFollowPending, isFollowing, hasPendingRequest, canMessage, verificationBadges);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserDetails data = (UserDetails) value;
        writer.name("id");
        Adapters.NullableStringAdapter.toJson(writer, context, data.id);
        writer.name("username");
        // username gets no null branch, matching the read side, which never builds UserDetails
        // without it.
        writer.value(data.username);
        writer.name("fullName");
        Adapters.NullableStringAdapter.toJson(writer, context, data.fullName);
        writer.name("bio");
        Adapters.NullableStringAdapter.toJson(writer, context, data.bio);
        writer.name("avatarUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, data.avatarUrl);
        writer.name("coverUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, data.coverUrl);
        writer.name("dateOfBirth");
        Adapters.NullableStringAdapter.toJson(writer, context, data.dateOfBirth);
        writer.name("gender");
        Adapters.NullableStringAdapter.toJson(writer, context, data.gender);
        writer.name("isPrivate");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.isPrivate);
        writer.name("isVerified");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.isVerified);
        writer.name("followersCount");
        Adapters.NullableIntAdapter.toJson(writer, context, data.followersCount);
        writer.name("followingCount");
        Adapters.NullableIntAdapter.toJson(writer, context, data.followingCount);
        writer.name("postsCount");
        Adapters.NullableIntAdapter.toJson(writer, context, data.postsCount);
        writer.name("isFollowed");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.isFollowed);
        writer.name("isFollowPending");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.isFollowPending);
        writer.name("isFollowing");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.isFollowing);
        writer.name("hasPendingRequest");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.hasPendingRequest);
        writer.name("canMessage");
        ObjectAdapter canMessageAdapter = new ObjectAdapter(CanMessageAdapter.INSTANCE, false);
        UserDetailsCanMessage canMessage = data.canMessage;
        // A null canMessage becomes an explicit JSON null, so the key is always present in the
        // output and reading it back gives null again.
        if (canMessage == null) {
            writer.nullValue();
        } else {
            canMessageAdapter.toJson(writer, context, canMessage);
        }
        writer.name("verificationBadges");
        ObjectAdapter badgeAdapter = new ObjectAdapter(AwardedBadgeAdapter.INSTANCE, false);
        ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
        List badges = data.verificationBadges;
        // The return ends the method, so this key must stay last; otherwise any key written after
        // it would be left out when the list is null.
        if (badges == null) {
            writer.nullValue();
            return;
        }
        badgeListAdapter.toJson(writer, context, badges);
    }
}
