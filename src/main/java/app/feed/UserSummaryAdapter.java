package app.feed;

import java.util.List;

import app.adapters.WrappingAdapter;
import app.context.elements.Adapters;
import app.context.elements.JsonAdapter;
import app.context.elements.JsonAdapterContext;
import app.context.elements.ObjectAdapter;
import app.json.JsonReader;
import app.json.JsonToken;
import app.json.JsonWriter;
import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;

/**
 * Maps a user JSON object to User2 and back. "username" is the only required field.
 */
public final class UserSummaryAdapter implements JsonAdapter {
    public static final UserSummaryAdapter INSTANCE = new UserSummaryAdapter();
    /**
     * Case numbers in read follow this order, so "verificationBadges" at 4 and "isFollowed" at 5
     * must move together with their cases.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "avatarUrl", "verificationBadges", "isFollowed"});

    @Override
    public final Object read(JsonReader reader, JsonAdapterContext context) {
        String id = null;
        String username = null;
        String fullName = null;
        String avatarUrl = null;
        Boolean isFollowed = null;
        List<VerificationBadge2> verificationBadges = null;
        // A repeated key overwrites the earlier value. Any index outside 0..5 ends the loop.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = (String) Adapters.nullableStringAdapter.read(reader, context);
                    break;
                case 1:
                    // This is read without the nullable adapter because a user without username is
                    // rejected below.
                    username = reader.nextString();
                    break;
                case 2:
                    fullName = (String) Adapters.nullableStringAdapter.read(reader, context);
                    break;
                case 3:
                    avatarUrl = (String) Adapters.nullableStringAdapter.read(reader, context);
                    break;
                case 4: {
                    ObjectAdapter badgeAdapter = Adapters.objectAdapter(BadgeInfoAdapter.INSTANCE);
                    // wraps the badge adapter for a list of badges
                    WrappingAdapter badgeListAdapter = new WrappingAdapter(badgeAdapter, 6);
                    // A JSON null is skipped here, so the list adapter only receives a non-null
                    // value.
                    if (reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                        verificationBadges = null;
                    } else {
                        verificationBadges = (List) badgeListAdapter.read(reader, context);
                    }
                    break;
                }
                case 5:
                    isFollowed = (Boolean) Adapters.nullableBooleanAdapter.read(reader, context);
                    break;
                default:
                    if (username != null) {
                        // The constructor takes isFollowed before verificationBadges, the reverse
                        // of the JSON order.
                        return new User2(id, username, fullName, avatarUrl, isFollowed, verificationBadges);
                    }
                    Assertions.missingField(reader, "username");
                    // This is reached only if throwMissingField returns; throwing null then raises
                    // a NullPointerException.
                    throw null;
            }
        }
    }

    @Override
    public final void write(JsonWriter writer, JsonAdapterContext context, Object value) {
        User2 user2 = (User2) value;
        writer.name("id");
        Adapters.nullableStringAdapter.write(writer, context, user2.id);
        writer.name("username");
        writer.value(user2.username);
        writer.name("fullName");
        Adapters.nullableStringAdapter.write(writer, context, user2.fullName);
        writer.name("avatarUrl");
        Adapters.nullableStringAdapter.write(writer, context, user2.avatarUrl);
        writer.name("verificationBadges");
        ObjectAdapter badgeAdapter = Adapters.objectAdapter(BadgeInfoAdapter.INSTANCE);
        WrappingAdapter badgeListAdapter = new WrappingAdapter(badgeAdapter, 6);
        List verificationBadges = user2.verificationBadges;
        // A null badge list is written as JSON null rather than left out.
        if (verificationBadges == null) {
            writer.nullValue();
        } else {
            badgeListAdapter.write(writer, context, verificationBadges);
        }
        writer.name("isFollowed");
        Adapters.nullableBooleanAdapter.write(writer, context, user2.isFollowed);
    }
}
