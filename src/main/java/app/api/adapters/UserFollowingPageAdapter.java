/*
 * Decodes a page of followed users into UserFollowingPage. A page has a required results array of
 * full profiles read through ProfileDetailsAdapter, plus an optional nextCursor string and an
 * optional hasMore flag. UserFollowingQueryAdapter wraps this class in an ObjectAdapter, so these
 * methods handle the page's fields and not its braces. The structure matches PagedResultsAdapter2,
 * with UserDetails elements in place of summaries.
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
import live.social.UserFollowingPage;

public final class UserFollowingPageAdapter implements Adapter {
    public static final UserFollowingPageAdapter INSTANCE = new UserFollowingPageAdapter();
    /**
     * results, nextCursor and hasMore take case labels 0, 1 and 2, in that order.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "nextCursor", "hasMore"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        ArrayList results = null;
        String nextCursor = null;
        Boolean hasMore = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    // Each element is a full profile object; the unbuffered ObjectAdapter supplies
                    // its braces, and ProfileDetailsAdapter reads its fields, including its own
                    // username check.
                    ObjectAdapter detailsAdapter = new ObjectAdapter(ProfileDetailsAdapter.INSTANCE, false);
                    // A non-array value such as null fails at beginArray, so results is never set
                    // to null by this case.
                    reader.beginArray();
                    results = new ArrayList();
                    while (reader.hasNext()) {
                        // An element that fails its own checks, for example one lacking username,
                        // aborts the whole page rather than being dropped.
                        results.add(detailsAdapter.fromJson(reader, context));
                    }
                    reader.endArray();
                    break;
                }
                case 1:
                    nextCursor = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 2:
                    hasMore = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                default: {
                    // Example: {"results":[],"hasMore":false} returns an empty page with hasMore
                    // false, while {"hasMore":true} has no results and is reported here.
                    if (results == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "results");
                        throw null;
                    }
                    return new UserFollowingPage(results, nextCursor, hasMore);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserFollowingPage data = (UserFollowingPage) value;
        writer.name("results");
        ObjectAdapter detailsAdapter = new ObjectAdapter(ProfileDetailsAdapter.INSTANCE, false);
        // results is used without a null check, since fromJson always supplies a list.
        Iterable results = data.results;
        writer.beginArray();
        // Elements are written in list order, each wrapped in braces by the ObjectAdapter.
        for (Object result : results) {
            detailsAdapter.toJson(writer, context, result);
        }
        writer.endArray();
        writer.name("nextCursor");
        // A null cursor is written as JSON null rather than left out.
        Adapters.NullableStringAdapter.toJson(writer, context, data.nextCursor);
        writer.name("hasMore");
        Adapters.NullableBooleanAdapter.toJson(writer, context, data.hasMore);
    }
}
