/*
 * Converts a feed object between JSON and SingleFeed: its __typename plus the post fields that
 * PostJsonAdapter handles for the same object. Reading first scans for __typename, then rewinds
 * and hands the whole object to PostJsonAdapter.readPost, so the object must be readable twice.
 * FeedQueryAdapter makes that possible by wrapping this adapter in a buffered ObjectAdapter.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import live.social.SingleFeed;

/** JSON adapter for {@link SingleFeed}. */
public final class FeedAdapter2 implements Adapter {
    public static final FeedAdapter2 INSTANCE = new FeedAdapter2();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        String typename = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    typename = reader.nextString();
                    break;
                default:
                    // The fragment fields are read from the start of the same object.
                    reader.rewind();
                    FeedFieldsFollowing feedFields = PostJsonAdapter.readPost(reader, ctx);
                    // __typename is checked only after the fragment read, so an object without it
                    // still passes through readPost before missingField raises the error.
                    if (typename == null) {
                        Assertions.missingField(reader, "__typename");
                        throw null;
                    }
                    return new SingleFeed(typename, feedFields);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        SingleFeed data = (SingleFeed) v;
        // No beginObject or endObject is written here; the caller's ObjectAdapter opens and closes
        // the object around these fields.
        writer.name("__typename");
        writer.value(data.typename);
        PostJsonAdapter.writePost(writer, ctx, data.feedFieldsFollowing);
    }
}
