/*
 * Maps one page of a paginated user list to UserFollowing and back: the results array plus an
 * optional nextCursor and hasMore. Each element of results is handled by UserProfileAdapter in a
 * non-buffered ObjectAdapter, and only results is required. Writing emits results first, then the
 * two paging fields, which are always included and written as JSON null when unset.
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

import live.social.UserFollowing;
import live.social.UserFollowingResult;

/** JSON adapter for {@link UserFollowing}. */
public final class UserPageAdapter implements Adapter {
    public static final UserPageAdapter INSTANCE = new UserPageAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "results", "nextCursor", "hasMore");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        List<UserFollowingResult> results = null;
        String nextCursor = null;
        Boolean hasMore = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    ObjectAdapter profileAdapter = new ObjectAdapter(UserProfileAdapter.INSTANCE, false);
                    reader.beginArray();
                    // Created only once the array opens, so [] yields an empty page that still
                    // passes the required check, whereas an absent results key fails it.
                    results = new ArrayList<>();
                    while (reader.hasNext()) {
                        results.add((UserFollowingResult) profileAdapter.fromJson(reader, ctx));
                    }
                    reader.endArray();
                    break;
                }
                case 1:
                    // nextCursor and hasMore may be absent or explicitly null, and neither is
                    // validated, so a page can carry a cursor while hasMore is null or false.
                    nextCursor = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 2:
                    hasMore = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
                    break;
                default:
                    // Example: {"nextCursor":null,"hasMore":false} reaches this point with results
                    // null and raises a missing-field error for results.
                    if (results == null) {
                        Assertions.missingField(reader, "results");
                        throw null;
                    }
                    return new UserFollowing(results, nextCursor, hasMore);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        UserFollowing page = (UserFollowing) v;
        writer.name("results");
        ObjectAdapter profileAdapter = new ObjectAdapter(UserProfileAdapter.INSTANCE, false);
        writer.beginArray();
        // Iterates without a null check, so results is expected to be non-null on output, as it is
        // on input.
        for (Object profile : page.results) {
            profileAdapter.toJson(writer, ctx, profile);
        }
        writer.endArray();
        writer.name("nextCursor");
        Adapters.NullableStringAdapter.toJson(writer, ctx, page.nextCursor);
        writer.name("hasMore");
        Adapters.NullableBooleanAdapter.toJson(writer, ctx, page.hasMore);
    }
}
