/*
 * Maps a compact user entry (id, username, fullName and an optional avatarUrl) to
 * FollowedByYouUser and back, for the users array that UserListAdapter reads and writes. Reading
 * gathers the four keys in any order and validates the three required ones once the object ends.
 * Writing emits the four keys in the listed order.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.FollowedByYouUser;

/** JSON adapter for {@link FollowedByYouUser}. */
public final class UserSummaryAdapter implements Adapter {
    public static final UserSummaryAdapter INSTANCE = new UserSummaryAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "id", "username", "fullName", "avatarUrl");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        // Locals start null so that the end-of-object checks can tell absent keys apart.
        String id = null;
        String username = null;
        String fullName = null;
        String avatarUrl = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // id, username and fullName are read with nextString, and all three are
                    // required. avatarUrl alone goes through Adapters.NullableStringAdapter and is never checked.
                    id = reader.nextString();
                    break;
                case 1:
                    // An explicit JSON null for any of the three required keys fails inside
                    // nextString rather than at the checks below.
                    username = reader.nextString();
                    break;
                case 2:
                    fullName = reader.nextString();
                    break;
                case 3:
                    avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                default:
                    // The checks run in the order id, username, fullName, so the first missing one
                    // is reported. Example: {"username":"a","fullName":"A"} fails on id; adding
                    // "id":"1" returns a user with a null avatarUrl.
                    if (id == null) {
                        Assertions.missingField(reader, "id");
                        throw null;
                    }
                    if (username == null) {
                        Assertions.missingField(reader, "username");
                        throw null;
                    }
                    if (fullName == null) {
                        Assertions.missingField(reader, "fullName");
                        throw null;
                    }
                    return new FollowedByYouUser(id, username, fullName, avatarUrl);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        FollowedByYouUser user = (FollowedByYouUser) v;
        writer.name("id");
        // Required strings are written directly with writer.value, matching the nextString reads
        // above.
        writer.value(user.id);
        writer.name("username");
        writer.value(user.username);
        writer.name("fullName");
        writer.value(user.fullName);
        writer.name("avatarUrl");
        // avatarUrl is always written, as JSON null when absent.
        Adapters.NullableStringAdapter.toJson(writer, ctx, user.avatarUrl);
    }
}
