/*
 * Converts a feed page object into DiscoveryFeed. results is a required array whose items
 * FeedItemAdapter2 reads through a buffered ObjectAdapter, and pagination is a required object
 * that PaginationAdapter reads without buffering. On write, each item is emitted by
 * FeedItemAdapter2 inside its own braces; when the target is some other kind of writer, the item
 * is first built in a MapJsonWriter.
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
import live.social.DiscoveryFeed;
import live.social.Pagination;

public final class FeedPageAdapter implements Adapter {
    public static final FeedPageAdapter INSTANCE = new FeedPageAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "pagination"});


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        ArrayList list = null;
        Pagination pagination = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Checks run in the order results, then pagination, so a page missing both
                    // reports results. For example {"results":[]} fails on pagination, while
                    // {"results":[],"pagination":{}} returns a feed with an empty list.
                    if (list != null) {
                        if (pagination != null) {
                            return new DiscoveryFeed(list, pagination);
                        }
                        Assertions.missingField(reader, "pagination");
                        throw null;
                    }
                    Assertions.missingField(reader, "results");
                    throw null;
                }
                pagination = (Pagination) new ObjectAdapter(PaginationAdapter.INSTANCE, false).fromJson(reader, adapterContext);
            } else {
                // Each array element must be an object, and the true flag makes ObjectAdapter
                // buffer it before FeedItemAdapter2 reads its fields.
                ObjectAdapter itemAdapter = new ObjectAdapter(FeedItemAdapter2.INSTANCE, true);
                reader.beginArray();
                // A fresh list is built for each results key, so a repeated key replaces the
                // earlier items instead of appending to them; an empty array still counts as
                // present.
                ArrayList results = new ArrayList<>();
                while (reader.hasNext()) {
                    results.add(itemAdapter.fromJson(reader, adapterContext));
                }
                reader.endArray();
                list = results;
            }
        }
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        DiscoveryFeed discoveryFeed = (DiscoveryFeed) value;
        writer.name("results");
        Adapter itemAdapter = FeedItemAdapter2.INSTANCE;
        List items = discoveryFeed.results;
        writer.beginArray();
        for (java.lang.Object item : items) {
            // Items are written straight into an MapJsonWriter writer. For any other writer, each item is
            // built in a fresh MapJsonWriter and passed to j2.d_2.x.
            if (!(writer instanceof MapJsonWriter)) {
                // Buffer the object in a map writer, then write the collected value
                MapJsonWriter tree = new MapJsonWriter();
                tree.beginObject();
                itemAdapter.toJson(tree, adapterContext, item);
                tree.endObject();
                // root() returns the finished map for this item, and AnyAdapter writes that map
                // into the real writer as one JSON object.
                Object result = tree.root();
                // getClass() throws NullPointerException if root() produced null, rather than
                // silently writing nothing for the item.
                result.getClass();
                Adapters.AnyAdapter.toJson(writer, adapterContext, result);
            } else {
                writer.beginObject();
                itemAdapter.toJson(writer, adapterContext, item);
                writer.endObject();
            }
        }
        writer.endArray();
        // pagination is written through an unbuffered ObjectAdapter, which supplies its braces,
        // the same way it is read.
        writer.name("pagination");
        new ObjectAdapter(PaginationAdapter.INSTANCE, false).toJson(writer, adapterContext, discoveryFeed.pagination);
    }
}
