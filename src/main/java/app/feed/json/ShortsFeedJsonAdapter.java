package app.feed.json;

import app.context.elements.j_2;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import graphql.ShortsFeed;
import graphql.ShortsFeedData;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ShortsFeedJsonAdapter implements b8.a_2 {
    public static final ShortsFeedJsonAdapter INSTANCE = new ShortsFeedJsonAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf("ShortsFeed");

    @Override
    public final Object m(JsonReader reader, j_2 scalarAdapters) {
        ShortsFeed shortsFeed = null;
        // Reads while the next key is "ShortsFeed"; a repeated key replaces the earlier value.
        while (reader.L0(FIELD_NAMES) == 0) {
            shortsFeed = (ShortsFeed) b8.c_2.a(FeedPageJsonAdapter.INSTANCE).m(reader, scalarAdapters);
        }
        // A missing or null ShortsFeed never produces a ShortsFeedData; that case ends in B or the
        // throw below.
        if (shortsFeed != null) {
            return new ShortsFeedData(shortsFeed);
        }
        ab.d_2.B(reader, "ShortsFeed");
        throw null;
    }

    @Override
    public final void n(JsonWriter writer, j_2 scalarAdapters, Object obj) {
        ShortsFeedData value = (ShortsFeedData) obj;
        writer.a0("ShortsFeed");
        b8.c_2.a(FeedPageJsonAdapter.INSTANCE).n(writer, scalarAdapters, value.shortsFeed);
    }
}
