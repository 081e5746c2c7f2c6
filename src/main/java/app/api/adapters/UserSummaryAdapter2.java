/*
 * Converts a short user record to and from UserSummary, and PagedResultsAdapter2 applies it to
 * each entry of its results array. fromJson fills one local per key as keys arrive and builds the
 * summary when no known name remains; only username is required. verificationBadges may be null or
 * an array of objects decoded by VerificationBadgeAdapter. toJson writes all nine keys in list
 * order and writes nulls explicitly.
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
import live.social.UserSummary;

public final class UserSummaryAdapter2 implements Adapter {
    public static final UserSummaryAdapter2 INSTANCE = new UserSummaryAdapter2();
    /**
     * There are nine names, and position is the case label: id is 0, username is 1 and
     * verificationBadges is 8.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "avatarUrl", "isVerified", "isFollowed", "isPrivate", "bio", "verificationBadges"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        // Every local starts null, so absent keys pass null to the constructor, and a repeated key
        // keeps its last value.
        List verificationBadges = null;
        String id = null;
        String username = null;
        String fullName = null;
        String avatarUrl = null;
        Boolean isVerified = null;
        Boolean isFollowed = null;
        Boolean isPrivate = null;
        String bio = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 1:
                    // username uses nextString and checkNotNull instead of a nullable adapter, so
                    // a JSON null fails here at once.
                    username = reader.nextString();
                    Intrinsics.checkNotNull(username);
                    break;
                case 2:
                    fullName = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 3:
                    avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 4:
                    isVerified = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 5:
                    isFollowed = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 6:
                    isPrivate = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 7:
                    bio = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 8: {
                    // Badges here go through VerificationBadgeAdapter and become UserSummaryBadge
                    // values, unlike ProfileDetailsAdapter, which uses AwardedBadgeAdapter.
                    ObjectAdapter badgeAdapter = new ObjectAdapter(VerificationBadgeAdapter.INSTANCE, false);
                    ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
                    Object badges;
                    // The null peek makes the list optional: a null is consumed and recorded as
                    // null, while an array is read element by element, and each element must be an
                    // object.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        badges = null;
                    } else {
                        badges = badgeListAdapter.fromJson(reader, context);
                    }
                    verificationBadges = (List) badges;
                    break;
                }
                default: {
                    // Example: {"username":"a","bio":null} returns UserSummary with username "a"
                    // and every other value null, while {"id":"1"} lacks username and is reported.
                    if (username == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "username");
                        throw null;
                    }
                    return new UserSummary(id, username, fullName, avatarUrl, isVerified, isFollowed, isPrivate, bio, verificationBadges);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserSummary data = (UserSummary) value;
        writer.name("id");
        Adapters.NullableStringAdapter.toJson(writer, context, data.id);
        writer.name("username");
        // username is written directly as a string, since fromJson never builds a UserSummary
        // without one.
        writer.value(data.username);
        writer.name("fullName");
        Adapters.NullableStringAdapter.toJson(writer, context, data.fullName);
        writer.name("avatarUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, data.avatarUrl);
        writer.name("isVerified");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.isVerified);
        writer.name("isFollowed");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.isFollowed);
        writer.name("isPrivate");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.isPrivate);
        writer.name("bio");
        Adapters.NullableStringAdapter.toJson(writer, context, data.bio);
        writer.name("verificationBadges");
        ObjectAdapter badgeAdapter = new ObjectAdapter(VerificationBadgeAdapter.INSTANCE, false);
        ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
        List badges = data.verificationBadges;
        // The early return works only because verificationBadges is the last key; a null list is
        // written as JSON null and an empty list as [].
        if (badges == null) {
            writer.nullValue();
            return;
        }
        badgeListAdapter.toJson(writer, context, badges);
    }
}
