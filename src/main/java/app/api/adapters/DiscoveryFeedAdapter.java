/*
 * Reads and writes the object holding a single required discoveryFeed field. The nested page
 * object is passed to FeedPageAdapter through an unbuffered ObjectAdapter, and the result is
 * wrapped in DataDiscoveryFeed. The caller opens and closes the enclosing object around both
 * methods.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.DataDiscoveryFeed;
import live.social.DiscoveryFeed;

public final class DiscoveryFeedAdapter implements Adapter {
    public static final DiscoveryFeedAdapter INSTANCE = new DiscoveryFeedAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "discoveryFeed");


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        DiscoveryFeed discoveryFeed = null;
        // The loop ends when selectName stops returning 0. If the key appears twice, the second
        // page replaces the first.
        while (reader.selectName(FIELD_NAMES) == 0) {
            discoveryFeed = (DiscoveryFeed) new ObjectAdapter(FeedPageAdapter.INSTANCE, false).fromJson(reader, adapterContext);
        }
        if (discoveryFeed != null) {
            return new DataDiscoveryFeed(discoveryFeed);
        }
        // An object without discoveryFeed, such as {}, ends here; missingField throws, so the
        // throw null below it is never reached.
        Assertions.missingField(reader, "discoveryFeed");
        throw null;
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        DataDiscoveryFeed data = (DataDiscoveryFeed) value;
        writer.name("discoveryFeed");
        new ObjectAdapter(FeedPageAdapter.INSTANCE, false).toJson(writer, adapterContext, data.discoveryFeed);
    }
}
