/*
 * Reads the single top-level ShortsFeed key into a Data by passing the page body to
 * FeedPageJsonAdapter, and writes it back under the same key.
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

import graphql.ShortsFeed;
import graphql.Data;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShortsFeedJsonAdapter implements Adapter {
    public static final ShortsFeedJsonAdapter INSTANCE = new ShortsFeedJsonAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf("ShortsFeed");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        ShortsFeed shortsFeed = null;
        // The key is matched exactly, capital S included. If it appears twice, the last parsed
        // page wins.
        while (reader.selectName(FIELD_NAMES) == 0) {
            // Buffering is off here, because only the per-item adapter inside FeedPageJsonAdapter
            // needs it for its rewind.
            shortsFeed = (ShortsFeed) new ObjectAdapter(FeedPageJsonAdapter.INSTANCE, false).fromJson(reader, scalarAdapters);
        }
        // A missing or null ShortsFeed never produces a Data; that case ends in B or the
        // throw below.
        if (shortsFeed != null) {
            return new Data(shortsFeed);
        }
        Assertions.missingField(reader, "ShortsFeed");
        throw null;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters scalarAdapters, Object obj) throws java.io.IOException {
        Data value = (Data) obj;
        writer.name("ShortsFeed");
        // value.ShortsFeed goes to a non-nullable ObjectAdapter, which also writes the enclosing
        // braces of the page.
        new ObjectAdapter(FeedPageJsonAdapter.INSTANCE, false).toJson(writer, scalarAdapters, value.ShortsFeed);
    }
}
