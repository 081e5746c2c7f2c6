/*
 * Converts the top-level query data, which holds one optional feed object, between JSON and
 * FeedQueryData. Both directions hand the feed object to FeedAdapter2 through a buffered
 * ObjectAdapter, which adds the object braces and keeps the object replayable for FeedAdapter2's
 * rewind. A JSON null or a null field is passed through as null.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.SingleFeed;
import live.social.FeedQueryData;

/** JSON adapter for {@link FeedQueryData}. */
public final class FeedQueryAdapter implements Adapter {
    public static final FeedQueryAdapter INSTANCE = new FeedQueryAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("feed");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        // Stays null when the feed key is absent, so a response without it yields FeedQueryData
        // with a null feed rather than an error.
        SingleFeed feedValue = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    ObjectAdapter feedAdapter = new ObjectAdapter(FeedAdapter2.INSTANCE, true);
                    // The null check must come before the ObjectAdapter call, which expects the
                    // start of an object.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        feedValue = null;
                    } else {
                        feedValue = (SingleFeed) feedAdapter.fromJson(reader, ctx);
                    }
                    break;
                }
                default:
                    return new FeedQueryData(feedValue);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        FeedQueryData data = (FeedQueryData) v;
        writer.name("feed");
        ObjectAdapter feedAdapter = new ObjectAdapter(FeedAdapter2.INSTANCE, true);
        SingleFeed feed = data.feed;
        if (feed == null) {
            writer.nullValue();
            return;
        }
        feedAdapter.toJson(writer, ctx, feed);
    }
}
