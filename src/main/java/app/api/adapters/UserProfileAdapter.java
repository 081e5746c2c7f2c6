/*
 * Maps a full user profile object to UserFollowingResult and back, covering nineteen keys:
 * identity and text fields, privacy and follow-state flags, counters, a nested canMessage status
 * and a list of verification badges. Reading switches on the index that selectName returns for
 * each listed key and stores the value in a local; the result is built once the object ends, and
 * username is the only required key. Nested values go to MessagePermissionAdapter and
 * VerificationBadgeDetailAdapter, each inside a non-buffered ObjectAdapter. Writing emits every
 * key in FIELD_NAMES order, with JSON null for unset values.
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

import live.social.CanMessageStatus;
import live.social.UserFollowingResult;
import live.social.VerificationBadgeDetail;

/** JSON adapter for {@link UserFollowingResult}. */
public final class UserProfileAdapter implements Adapter {
    public static final UserProfileAdapter INSTANCE = new UserProfileAdapter();

    /**
     * The position of each name defines its case index in fromJson: index 0 is id, 17 is
     * canMessage and 18 is verificationBadges. Inserting or reordering a name shifts every later
     * case, so the list and the switch must change together.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "id", "username", "fullName", "bio", "avatarUrl", "coverUrl",
            "dateOfBirth", "gender", "isPrivate", "isVerified", "followersCount",
            "followingCount", "postsCount", "isFollowed", "isFollowPending", "isFollowing", "hasPendingRequest", "canMessage",
            "verificationBadges");

    @Override
    @SuppressWarnings("unchecked")
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        // Every local starts null, so a key missing from the JSON leaves its constructor argument
        // null; only username is checked at the end.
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
        CanMessageStatus canMessage = null;
        List<VerificationBadgeDetail> verificationBadges = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // id is optional here, unlike in UserSummaryAdapter, where it is required.
                    id = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 1:
                    // nextString rejects a JSON null, so username must be a real string whenever
                    // the key is present.
                    username = reader.nextString();
                    break;
                case 2:
                    fullName = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 3:
                    bio = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 4:
                    avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 5:
                    coverUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 6:
                    // dateOfBirth is kept as a plain string; no date parsing or format check
                    // happens here.
                    dateOfBirth = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 7:
                    gender = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 8:
                    isPrivate = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
                    break;
                case 9:
                    isVerified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
                    break;
                case 10:
                    // Counts use the nullable int adapter, so a missing or null count stays null
                    // rather than becoming 0.
                    followersCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, ctx);
                    break;
                case 11:
                    followingCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, ctx);
                    break;
                case 12:
                    postsCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, ctx);
                    break;
                case 13:
                    // The four follow-state flags are read independently; nothing here reconciles
                    // combinations such as isFollowed and isFollowPending both being true.
                    isFollowed = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
                    break;
                case 14:
                    isFollowPending = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
                    break;
                case 15:
                    isFollowing = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
                    break;
                case 16:
                    hasPendingRequest = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
                    break;
                case 17: {
                    ObjectAdapter canMessageAdapter = new ObjectAdapter(MessagePermissionAdapter.INSTANCE, false);
                    // A JSON null is consumed with skipValue before the ObjectAdapter is called,
                    // because ObjectAdapter.fromJson starts by opening an object.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        canMessage = null;
                    } else {
                        canMessage = (CanMessageStatus) canMessageAdapter.fromJson(reader, ctx);
                    }
                    break;
                }
                case 18: {
                    ObjectAdapter badgeAdapter = new ObjectAdapter(VerificationBadgeDetailAdapter.INSTANCE, false);
                    // ListAdapter reads the array and applies the badge ObjectAdapter to each
                    // element, so every badge must be an object, while the list itself may be
                    // null.
                    ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        verificationBadges = null;
                    } else {
                        verificationBadges = (List<VerificationBadgeDetail>) badgeListAdapter.fromJson(reader, ctx);
                    }
                    break;
                }
                default:
                    // Example: {"id":"u1"} reaches this point with username null and fails;
                    // {"username":"a"} returns a profile whose other eighteen fields are null.
                    if (username == null) {
                        Assertions.missingField(reader, "username");
                        throw null;
                    }
                    return new UserFollowingResult(
                            id, username, fullName, bio, avatarUrl, coverUrl,
                            dateOfBirth, gender, isPrivate, isVerified, followersCount,
                            followingCount, postsCount, isFollowed, isFollowPending, isFollowing, hasPendingRequest, canMessage,
                            verificationBadges);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        UserFollowingResult profile = (UserFollowingResult) v;
        writer.name("id");
        // id is written through the nullable adapter, so a null id becomes JSON null rather than
        // an error.
        Adapters.NullableStringAdapter.toJson(writer, ctx, profile.id);
        writer.name("username");
        // username is written directly with n0 instead of through Adapters.NullableStringAdapter, mirroring its required
        // read in m.
        writer.value(profile.username);
        writer.name("fullName");
        Adapters.NullableStringAdapter.toJson(writer, ctx, profile.fullName);
        writer.name("bio");
        Adapters.NullableStringAdapter.toJson(writer, ctx, profile.bio);
        writer.name("avatarUrl");
        Adapters.NullableStringAdapter.toJson(writer, ctx, profile.avatarUrl);
        writer.name("coverUrl");
        Adapters.NullableStringAdapter.toJson(writer, ctx, profile.coverUrl);
        writer.name("dateOfBirth");
        Adapters.NullableStringAdapter.toJson(writer, ctx, profile.dateOfBirth);
        writer.name("gender");
        Adapters.NullableStringAdapter.toJson(writer, ctx, profile.gender);
        writer.name("isPrivate");
        Adapters.NullableBooleanAdapter.toJson(writer, ctx, profile.isPrivate);
        writer.name("isVerified");
        Adapters.NullableBooleanAdapter.toJson(writer, ctx, profile.isVerified);
        writer.name("followersCount");
        // Null counts are written as JSON null, not 0, keeping the distinction that the read side
        // preserves.
        Adapters.NullableIntAdapter.toJson(writer, ctx, profile.followersCount);
        writer.name("followingCount");
        Adapters.NullableIntAdapter.toJson(writer, ctx, profile.followingCount);
        writer.name("postsCount");
        Adapters.NullableIntAdapter.toJson(writer, ctx, profile.postsCount);
        writer.name("isFollowed");
        Adapters.NullableBooleanAdapter.toJson(writer, ctx, profile.isFollowed);
        writer.name("isFollowPending");
        Adapters.NullableBooleanAdapter.toJson(writer, ctx, profile.isFollowPending);
        writer.name("isFollowing");
        Adapters.NullableBooleanAdapter.toJson(writer, ctx, profile.isFollowing);
        writer.name("hasPendingRequest");
        Adapters.NullableBooleanAdapter.toJson(writer, ctx, profile.hasPendingRequest);
        writer.name("canMessage");
        ObjectAdapter canMessageAdapter = new ObjectAdapter(MessagePermissionAdapter.INSTANCE, false);
        CanMessageStatus canMessage = profile.canMessage;
        // Null is handled inline, so the ObjectAdapter only ever receives a non-null status to
        // wrap in braces.
        if (canMessage == null) {
            writer.nullValue();
        } else {
            canMessageAdapter.toJson(writer, ctx, canMessage);
        }
        writer.name("verificationBadges");
        ObjectAdapter badgeAdapter = new ObjectAdapter(VerificationBadgeDetailAdapter.INSTANCE, false);
        ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
        List<VerificationBadgeDetail> verificationBadges = profile.verificationBadges;
        // The early return ends the method only because verificationBadges is the last key; a key
        // added below would be skipped whenever the list is null.
        if (verificationBadges == null) {
            writer.nullValue();
            return;
        }
        // ListAdapter writes the array brackets and passes each badge through the ObjectAdapter,
        // which adds that badge's braces.
        badgeListAdapter.toJson(writer, ctx, verificationBadges);
    }
}
