/*
 * Converts a user JSON object into User2 and back, with its badges parsed as VerificationBadge2
 * through BadgeInfoAdapter. Members are read in any order into locals. The badge array goes
 * through a ListAdapter of ObjectAdapter, so each element is its own object. A user is built only
 * when "username" appeared. toJson emits the six members in list order. The enclosing object must
 * be begun and ended by the caller.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;

public final class UserSummaryAdapter implements Adapter {
    public static final UserSummaryAdapter INSTANCE = new UserSummaryAdapter();
    /**
     * A name's position in this list is its switch case. Adding a member means extending both the
     * list and the cases.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "avatarUrl", "verificationBadges", "isFollowed"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String id = null;
        String username = null;
        String fullName = null;
        String avatarUrl = null;
        Boolean isFollowed = null;
        List<VerificationBadge2> verificationBadges = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // id is nullable here. Only username causes a failure when absent.
                    id = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 1:
                    // The required username is read as a plain string without the nullable
                    // adapter.
                    username = reader.nextString();
                    break;
                case 2:
                    fullName = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 3:
                    avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 4: {
                    // This wrapper gives each array element its own object brackets, so
                    // BadgeInfoAdapter handles only that element's members.
                    ObjectAdapter badgeAdapter = new ObjectAdapter(BadgeInfoAdapter.INSTANCE, false);
                    // wraps the badge adapter for a list of badges
                    ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
                    // A null badge list is skipped and stored as null instead of being passed to
                    // the list adapter. [] produces an empty list.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        verificationBadges = null;
                    } else {
                        verificationBadges = (List) badgeListAdapter.fromJson(reader, context);
                    }
                    break;
                }
                case 5:
                    // isFollowed is a boxed Boolean, so an absent value stays null rather than
                    // false.
                    isFollowed = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                default:
                    // Example: {"username":"ana","isFollowed":true} returns a User2 with a null
                    // id, a null fullName, a null avatarUrl and null badges.
                    if (username != null) {
                        // The constructor receives isFollowed before verificationBadges, which is
                        // not the FIELD_NAMES order.
                        return new User2(id, username, fullName, avatarUrl, isFollowed, verificationBadges);
                    }
                    Assertions.missingField(reader, "username");
                    // missingField throws. The throw only makes the branch's end explicit to Java.
                    throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        // Passing any value that is not a User2 throws ClassCastException here.
        User2 user2 = (User2) value;
        writer.name("id");
        Adapters.NullableStringAdapter.toJson(writer, context, user2.id);
        writer.name("username");
        writer.value(user2.username);
        writer.name("fullName");
        Adapters.NullableStringAdapter.toJson(writer, context, user2.fullName);
        writer.name("avatarUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, user2.avatarUrl);
        writer.name("verificationBadges");
        ObjectAdapter badgeAdapter = new ObjectAdapter(BadgeInfoAdapter.INSTANCE, false);
        ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
        // The list type is raw here. Each element is handed to BadgeInfoAdapter and must be a
        // VerificationBadge2 for its cast to succeed.
        List verificationBadges = user2.verificationBadges;
        // A null list becomes JSON null. Execution continues because isFollowed is written after
        // the badges.
        if (verificationBadges == null) {
            writer.nullValue();
        } else {
            badgeListAdapter.toJson(writer, context, verificationBadges);
        }
        writer.name("isFollowed");
        Adapters.NullableBooleanAdapter.toJson(writer, context, user2.isFollowed);
    }
}
