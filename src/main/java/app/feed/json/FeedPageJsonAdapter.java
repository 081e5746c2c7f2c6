/*
 * Parses and writes one feed page with two keys, pagination and results, to and from a ShortsFeed.
 * fromJson accepts the keys in any order. It hands pagination to PaginationJsonAdapter and each
 * element of results to PostItemJsonAdapter. It builds the page only when selectName returns an
 * index outside the list. toJson writes pagination first, then results as an array of objects.
 * Neither direction keeps state, and both run on the shared INSTANCE.
 */
package app.feed.json;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;


import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import graphql.Pagination;
import graphql.ShortsFeed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class FeedPageJsonAdapter implements Adapter {
    public static final FeedPageJsonAdapter INSTANCE = new FeedPageJsonAdapter();
    /**
     * selectName returns a position in this list: 0 for pagination and 1 for results. Any other
     * value ends the read loop below.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"pagination", "results"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        Pagination pagination = null;
        ArrayList arrayList = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    // Pagination is checked before results, so a body missing both keys reports
                    // pagination. A repeated key simply overwrites the earlier value.
                    if (pagination == null) {
                        Assertions.missingField(reader, "pagination");
                        throw null;
                    }
                    if (arrayList != null) {
                        return new ShortsFeed(pagination, arrayList);
                    }
                    Assertions.missingField(reader, "results");
                    throw null;
                }
                // Items are read with buffering on because PostItemJsonAdapter rewinds the reader
                // to read the same object twice.
                ObjectAdapter itemAdapter = new ObjectAdapter(PostItemJsonAdapter.INSTANCE, true);
                reader.beginArray();
                ArrayList items = new ArrayList<>();
                while (reader.hasNext()) {
                    items.add(itemAdapter.fromJson(reader, scalarAdapters));
                }
                reader.endArray();
                arrayList = items;
            } else {
                pagination = (Pagination) new ObjectAdapter(PaginationJsonAdapter.INSTANCE, false).fromJson(reader, scalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters scalarAdapters, Object obj) throws java.io.IOException {
        ShortsFeed value = (ShortsFeed) obj;
        writer.name("pagination");
        new ObjectAdapter(PaginationJsonAdapter.INSTANCE, false).toJson(writer, scalarAdapters, value.pagination);
        writer.name("results");
        PostItemJsonAdapter itemAdapter = PostItemJsonAdapter.INSTANCE;
        Iterable results = value.results;
        writer.beginArray();
        for (Object postItem : results) {
            // PostItemJsonAdapter.toJson writes only names and values, so the braces of each item
            // are opened and closed here.
            writer.beginObject();
            itemAdapter.toJson(writer, scalarAdapters, postItem);
            writer.endObject();
        }
        writer.endArray();
    }
}
