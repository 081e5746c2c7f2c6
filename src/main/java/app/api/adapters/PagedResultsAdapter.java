/*
 * Builds UserFollowers2 from a page object with a required results array, whose items
 * ChatMessageBinder reads, and optional nextCursor and hasMore. Items go through an ObjectAdapter
 * without buffering on both read and write, so ChatMessageBinder works directly on the stream. The
 * caller owns the surrounding object's braces for both methods.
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
import live.social.UserFollowers2;

public final class PagedResultsAdapter implements Adapter {
    public static final PagedResultsAdapter INSTANCE = new PagedResultsAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "nextCursor", "hasMore"});


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        ArrayList list = null;
        String nextCursor = null;
        Boolean hasMore = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            // selectName 0 is results, 1 is nextCursor and 2 is hasMore. Any other value means no
            // listed names remain, and the result is built.
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        // Only results is checked. {"results":[]} returns an empty page with
                        // nextCursor and hasMore null, while {"hasMore":false} fails because
                        // results never appeared.
                        if (list != null) {
                            return new UserFollowers2(list, nextCursor, hasMore);
                        }
                        Assertions.missingField(reader, "results");
                        throw null;
                    }
                    hasMore = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
                } else {
                    nextCursor = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                }
            } else {
                ObjectAdapter messageAdapter = new ObjectAdapter(ChatMessageBinder.INSTANCE, false);
                reader.beginArray();
                // A new list is made each time results is seen, so a repeated key replaces the
                // earlier items rather than extending them.
                ArrayList results = new ArrayList<>();
                while (reader.hasNext()) {
                    results.add(messageAdapter.fromJson(reader, adapterContext));
                }
                reader.endArray();
                list = results;
            }
        }
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        UserFollowers2 page = (UserFollowers2) value;
        writer.name("results");
        ObjectAdapter messageAdapter = new ObjectAdapter(ChatMessageBinder.INSTANCE, false);
        List items = page.results;
        writer.beginArray();
        for (java.lang.Object item : items) {
            // Each item goes through the same unbuffered ObjectAdapter, which wraps it in its own
            // braces inside the array.
            messageAdapter.toJson(writer, adapterContext, item);
        }
        writer.endArray();
        writer.name("nextCursor");
        // A null cursor and a null hasMore become JSON null, so all three keys appear in every
        // output.
        Adapters.NullableStringAdapter.toJson(writer, adapterContext, page.nextCursor);
        writer.name("hasMore");
        Adapters.NullableBooleanAdapter.toJson(writer, adapterContext, page.hasMore);
    }
}
