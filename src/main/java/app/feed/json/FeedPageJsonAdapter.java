package app.feed.json;

import app.context.elements.j_2;
import app.context.elements.u_2;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import com.apollographql.apollo.api.json.MapJsonWriter;

import feed.Pagination;
import graphql.ShortsFeed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class FeedPageJsonAdapter implements b8.a_2 {
    public static final FeedPageJsonAdapter INSTANCE = new FeedPageJsonAdapter();
    /**
     * Index 0 is pagination and index 1 is results; m depends on this order.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"pagination", "results"});

    @Override
    public final Object m(JsonReader reader, j_2 scalarAdapters) {
        Pagination pagination = null;
        ArrayList arrayList = null;
        while (true) {
            int index = reader.L0(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    // Both fields are required. Pagination is checked first, so when both are
                    // missing the error names pagination.
                    if (pagination == null) {
                        ab.d_2.B(reader, "pagination");
                        throw null;
                    }
                    if (arrayList != null) {
                        return new ShortsFeed(pagination, arrayList);
                    }
                    ab.d_2.B(reader, "results");
                    throw null;
                }
                // Each element goes through the item adapter. A repeated results key replaces the
                // earlier list.
                u_2 itemAdapter = new u_2(PostItemJsonAdapter.INSTANCE, true);
                reader.beginArray();
                ArrayList items = new ArrayList<>();
                // An empty array gives an empty list, which still counts as a present results
                // field.
                while (reader.hasNext()) {
                    items.add(itemAdapter.m(reader, scalarAdapters));
                }
                reader.endArray();
                arrayList = items;
            } else {
                pagination = (Pagination) b8.c_2.a(PaginationJsonAdapter.INSTANCE).m(reader, scalarAdapters);
            }
        }
    }

    @Override
    public final void n(JsonWriter writer, j_2 scalarAdapters, Object obj) {
        ShortsFeed value = (ShortsFeed) obj;
        writer.a0("pagination");
        b8.c_2.a(PaginationJsonAdapter.INSTANCE).n(writer, scalarAdapters, value.pagination);
        writer.a0("results");
        PostItemJsonAdapter itemAdapter = PostItemJsonAdapter.INSTANCE;
        Iterable results = value.results;
        writer.beginArray();
        for (Object postItem : results) {
            // A writer that is already an MapJsonWriter takes items directly, with no buffering.
            if (writer instanceof MapJsonWriter) {
                writer.beginObject();
                itemAdapter.n(writer, scalarAdapters, postItem);
                writer.endObject();
            } else {
                // Buffer the item first, then copy it into the writer
                MapJsonWriter buffer = new MapJsonWriter();
                buffer.beginObject();
                itemAdapter.n(buffer, scalarAdapters, postItem);
                buffer.endObject();
                // The root is non-null here, since a complete object was just closed on the
                // buffer.
                Object root = buffer.h();
                Objects.requireNonNull(root);
                // Copies the buffered object tree into the real writer.
                j2.d_2.x(writer, root);
            }
        }
        writer.endArray();
    }
}
