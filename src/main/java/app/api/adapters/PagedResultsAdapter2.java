/*
 * Decodes one page of user summaries into FeedLikes. A page has a required results array whose
 * elements each pass through UserSummaryAdapter2, plus an optional nextCursor string and an
 * optional hasMore flag. FeedLikesAdapter reaches this class through an ObjectAdapter, so fromJson
 * and toJson see only the fields inside the page object. The write side emits results, nextCursor
 * and hasMore in that order.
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
import live.social.FeedLikes;

public final class PagedResultsAdapter2 implements Adapter {
    public static final PagedResultsAdapter2 INSTANCE = new PagedResultsAdapter2();
    /**
     * Case labels follow these positions: results is 0, nextCursor is 1 and hasMore is 2.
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
                    // Each array element is an object; the unbuffered ObjectAdapter opens and
                    // closes it around UserSummaryAdapter2, which reads only the fields.
                    ObjectAdapter summaryAdapter = new ObjectAdapter(UserSummaryAdapter2.INSTANCE, false);
                    // beginArray requires an array, so a null results value fails here rather than
                    // reaching the missing-field check.
                    reader.beginArray();
                    // The list is created only after beginArray succeeds, so [] yields an empty,
                    // non-null list that passes the required check below.
                    results = new ArrayList();
                    while (reader.hasNext()) {
                        results.add(summaryAdapter.fromJson(reader, context));
                    }
                    reader.endArray();
                    break;
                }
                case 1: {
                    nextCursor = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                }
                case 2: {
                    // hasMore may be absent or null; both leave it null.
                    hasMore = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                }
                default: {
                    // Example: {"results":[{"username":"a"}],"hasMore":false} returns FeedLikes
                    // with one summary, nextCursor null and hasMore false, while
                    // {"nextCursor":"c"} ends here with results null.
                    if (results == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "results");
                        throw null;
                    }
                    return new FeedLikes(results, nextCursor, hasMore);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        FeedLikes feedLikes = (FeedLikes) value;

        writer.name("results");
        ObjectAdapter summaryAdapter = new ObjectAdapter(UserSummaryAdapter2.INSTANCE, false);
        // results is iterated without a null check; fromJson never returns FeedLikes without a
        // list.
        Iterable results = feedLikes.results;
        // Each element is written inside the array with braces from the ObjectAdapter, and an
        // empty list produces [].
        writer.beginArray();
        for (Object result : results) {
            summaryAdapter.toJson(writer, context, result);
        }
        writer.endArray();
        writer.name("nextCursor");
        Adapters.NullableStringAdapter.toJson(writer, context, feedLikes.nextCursor);
        writer.name("hasMore");
        Adapters.NullableBooleanAdapter.toJson(writer, context, feedLikes.hasMore);
    }
}
