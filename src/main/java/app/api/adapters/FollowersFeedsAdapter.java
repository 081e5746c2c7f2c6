/*
 * Turns the top-level followersFeeds array into FollowersFeedsData and back. Each element is read
 * by FollowersFeedAdapter through an ObjectAdapter with buffering on, which that adapter needs
 * because it rewinds to re-read its object for the post fields. Both methods work inside an object
 * the caller has opened. When the target is a different kind of writer, toJson buffers each
 * element in a MapJsonWriter first.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import com.apollographql.apollo.api.json.MapJsonWriter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.FollowersFeedsData;

/**
 * Reads and writes FollowersFeedsData, whose only field followersFeeds is a required list of
 * FollowersFeedAdapter items.
 */
public final class FollowersFeedsAdapter implements Adapter {
    public static final FollowersFeedsAdapter INSTANCE = new FollowersFeedsAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "followersFeeds");


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        ArrayList followersFeeds = null;
        // Each followersFeeds key builds a new list, so a repeated key replaces the earlier one;
        // [] gives an empty, non-null list and passes the required check.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter feedAdapter = new ObjectAdapter(FollowersFeedAdapter.INSTANCE, true);
            reader.beginArray();
            ArrayList results = new ArrayList<>();
            while (reader.hasNext()) {
                results.add(feedAdapter.fromJson(reader, adapterContext));
            }
            reader.endArray();
            followersFeeds = results;
        }
        if (followersFeeds != null) {
            return new FollowersFeedsData(followersFeeds);
        }
        // Reached when the key never appeared, as in {}; missingField throws, so the throw null
        // after it is never reached.
        Assertions.missingField(reader, "followersFeeds");
        throw null;
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        FollowersFeedsData data = (FollowersFeedsData) value;
        writer.name("followersFeeds");
        Adapter feedAdapter = FollowersFeedAdapter.INSTANCE;
        List items = data.followersFeeds;
        writer.beginArray();
        for (java.lang.Object item : items) {
            // If the writer is already an MapJsonWriter, items are written into it directly. Otherwise
            // each item is built in its own MapJsonWriter first.
            if (!(writer instanceof MapJsonWriter)) {
                // Buffer the object in a map writer, then write the collected value
                MapJsonWriter tree = new MapJsonWriter();
                tree.beginObject();
                feedAdapter.toJson(tree, adapterContext, item);
                tree.endObject();
                // root() holds the element as a map after the buffered writes, and AnyAdapter
                // copies that map into the real writer so each element appears once in the array.
                Object result = tree.root();
                // getClass() forces a NullPointerException if root() is null, instead of writing
                // nothing for the element.
                result.getClass();
                Adapters.AnyAdapter.toJson(writer, adapterContext, result);
            } else {
                writer.beginObject();
                feedAdapter.toJson(writer, adapterContext, item);
                writer.endObject();
            }
        }
        writer.endArray();
    }
}
