/*
 * Maps a count-plus-users object to FollowedByYouFollow2 and back; both keys are required. Each
 * element of the users array goes through UserSummaryAdapter in a non-buffered ObjectAdapter,
 * created once per call and reused for every element.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.FollowedByYouFollow2;
import live.social.FollowedByYouUser;

/** JSON adapter for {@link FollowedByYouFollow2}. */
public final class UserListAdapter implements Adapter {
    public static final UserListAdapter INSTANCE = new UserListAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "count", "users");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        Integer count = null;
        ArrayList<FollowedByYouUser> users = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // nextInt rejects a JSON null, so count must be present as a number.
                    count = reader.nextInt();
                    break;
                case 1: {
                    ObjectAdapter userAdapter = new ObjectAdapter(UserSummaryAdapter.INSTANCE, false);
                    reader.beginArray();
                    // Created only after beginArray succeeds, so [] gives an empty list that
                    // passes the required check below, while a missing key leaves it null.
                    users = new ArrayList<>();
                    while (reader.hasNext()) {
                        users.add((FollowedByYouUser) userAdapter.fromJson(reader, ctx));
                    }
                    reader.endArray();
                    break;
                }
                default:
                    // count is checked before users, so an object missing both reports count.
                    // Example: {"users":[]} fails on count; {"count":0,"users":[]} returns an
                    // empty result.
                    if (count == null) {
                        Assertions.missingField(reader, "count");
                        throw null;
                    }
                    if (users == null) {
                        Assertions.missingField(reader, "users");
                        throw null;
                    }
                    return new FollowedByYouFollow2(count, users);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        FollowedByYouFollow2 obj = (FollowedByYouFollow2) v;
        writer.name("count");
        // count is written as stored, independent of how many entries users holds.
        Adapters.IntAdapter.toJson(writer, ctx, obj.count);
        writer.name("users");
        ObjectAdapter userAdapter = new ObjectAdapter(UserSummaryAdapter.INSTANCE, false);
        writer.beginArray();
        for (Object user : obj.users) {
            userAdapter.toJson(writer, ctx, user);
        }
        writer.endArray();
    }
}
