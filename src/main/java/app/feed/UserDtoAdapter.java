/*
 * Maps a user JSON object to and from User, using BadgeDtoAdapter for each entry of
 * verificationBadges. Reading sends every name that selectName finds in fieldNames to a decoder by
 * index. Once selectName returns no listed index, username must have been read, and User is built
 * from the seven locals with any missing field null. Writing emits all seven names in list order,
 * nulls included.
 */
package app.feed;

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

import kotlin.collections.CollectionsKt;

public final class UserDtoAdapter implements Adapter {

    public static final UserDtoAdapter INSTANCE = new UserDtoAdapter();
    /**
     * The positions in this list are the switch case labels. Moving verificationBadges from index
     * 5 would route badge arrays into the wrong case.
     */
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "avatarUrl", "isVerified", "verificationBadges", "isFollowed"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        Boolean isVerified = null;
        Boolean isFollowed = null;
        String id = null;
        String fullName = null;
        String avatarUrl = null;
        // username starts null and is the value checked at the end. The other locals may stay null
        // throughout.
        String username = null;
        List badges = null;
        while (true) {
            switch(reader.selectName(fieldNames)) {
                case 0:
                    NullableAdapter nullableString = Adapters.NullableStringAdapter;
                    id = (String) nullableString.fromJson(reader, context);
                    break;
                case 1:
                    // username is read with nextString rather than a nullable adapter. getClass()
                    // then throws NullPointerException on a null result, so a null username fails
                    // before the end-of-object check.
                    username = reader.nextString();
                    username.getClass();
                    break;
                case 2:
                    NullableAdapter nullableString2 = Adapters.NullableStringAdapter;
                    fullName = (String) nullableString2.fromJson(reader, context);
                    break;
                case 3:
                    NullableAdapter nullableString3 = Adapters.NullableStringAdapter;
                    avatarUrl = (String) nullableString3.fromJson(reader, context);
                    break;
                case 4:
                    NullableAdapter nullableBoolean = Adapters.NullableBooleanAdapter;
                    isVerified = (Boolean) nullableBoolean.fromJson(reader, context);
                    break;
                case 5:
                    // Badges are parsed by BadgeDtoAdapter into VerificationBadge. The wrapper
                    // pair is created anew each time index 5 is matched.
                    ObjectAdapter badgesAdapter = new ObjectAdapter(BadgeDtoAdapter.INSTANCE, false);
                    ListAdapter badgesAdapterNullSafe = new ListAdapter(badgesAdapter);
                    // Peeking lets a null badge list be skipped and stored as null without
                    // reaching the list adapter, which expects an array.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        badges = (List) null;
                        break;
                    } else {
                        badges = (List) badgesAdapterNullSafe.fromJson(reader, context);
                        break;
                    }
                case 6:
                    NullableAdapter nullableBoolean2 = Adapters.NullableBooleanAdapter;
                    isFollowed = (Boolean) nullableBoolean2.fromJson(reader, context);
                    break;
                default:
                    // Whatever else was read, a user without username ends here in missingField. A
                    // repeated key keeps only its last value.
                    if (username == null) {
                        // required field was absent
                        Assertions.missingField(reader, "username");
                        throw null;
                    }
                    // For example, {"username":"ann","verificationBadges":[]} gives User(null,
                    // "ann", null, null, null, an empty list, null).
                    return new User(id, username, fullName, avatarUrl, isVerified, badges, isFollowed);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        // Only User is accepted; a User3 from UserAdapter2 fails this cast with
        // ClassCastException.
        User user = (User) value;
        writer.name("id");
        NullableAdapter nullableString = Adapters.NullableStringAdapter;
        nullableString.toJson(writer, context, user.id);
        writer.name("username");
        writer.value(user.username);
        writer.name("fullName");
        NullableAdapter nullableString2 = Adapters.NullableStringAdapter;
        nullableString2.toJson(writer, context, user.fullName);
        writer.name("avatarUrl");
        NullableAdapter nullableString3 = Adapters.NullableStringAdapter;
        nullableString3.toJson(writer, context, user.avatarUrl);
        writer.name("isVerified");
        NullableAdapter nullableBoolean = Adapters.NullableBooleanAdapter;
        nullableBoolean.toJson(writer, context, user.isVerified);
        writer.name("verificationBadges");
        ObjectAdapter badgesAdapter = new ObjectAdapter(BadgeDtoAdapter.INSTANCE, false);
        ListAdapter badgesAdapterNullSafe = new ListAdapter(badgesAdapter);
        List badges = user.verificationBadges;
        // A null list becomes JSON null, and a non-null list is written as an array of badge
        // objects through BadgeDtoAdapter.
        if (badges == null) {
            writer.nullValue();
        } else {
            badgesAdapterNullSafe.toJson(writer, context, badges);
        }
        writer.name("isFollowed");
        // isFollowed is written last, matching its last place in fieldNames.
        NullableAdapter nullableBoolean2 = Adapters.NullableBooleanAdapter;
        nullableBoolean2.toJson(writer, context, user.isFollowed);
    }
}
