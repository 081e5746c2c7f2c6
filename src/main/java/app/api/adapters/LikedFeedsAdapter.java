/*
 * Converts an object holding the required meLikedFeeds array into MeLikedFeedsData and back, with
 * MeLikedFeedAdapter handling each element. Elements are read through an ObjectAdapter with
 * buffering on, because MeLikedFeedAdapter rewinds the element's object to read its post fields a
 * second time. toJson writes the key and array into an object the caller has already begun.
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
import live.social.MeLikedFeedsData;

/**
 * Reads MeLikedFeedsData. meLikedFeeds is a required list whose items are read by
 * MeLikedFeedAdapter.
 */
public final class LikedFeedsAdapter implements Adapter {
    public static final LikedFeedsAdapter INSTANCE = new LikedFeedsAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "meLikedFeeds");


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        ArrayList meLikedFeeds = null;
        // The loop exits once selectName no longer matches meLikedFeeds, at the latest at the end
        // of the object. A second meLikedFeeds key replaces the first list.
        while (reader.selectName(FIELD_NAMES) == 0) {
            ObjectAdapter feedAdapter = new ObjectAdapter(MeLikedFeedAdapter.INSTANCE, true);
            reader.beginArray();
            ArrayList results = new ArrayList<>();
            while (reader.hasNext()) {
                results.add(feedAdapter.fromJson(reader, adapterContext));
            }
            reader.endArray();
            meLikedFeeds = results;
        }
        // Only a missing key fails. An empty array gives MeLikedFeedsData with an empty list.
        if (meLikedFeeds != null) {
            return new MeLikedFeedsData(meLikedFeeds);
        }
        // missingField throws, so the throw null that follows is never reached.
        Assertions.missingField(reader, "meLikedFeeds");
        throw null;
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        MeLikedFeedsData data = (MeLikedFeedsData) value;
        writer.name("meLikedFeeds");
        Adapter feedAdapter = MeLikedFeedAdapter.INSTANCE;
        // The output array keeps the list's order, and an empty list writes meLikedFeeds as [].
        List items = data.meLikedFeeds;
        writer.beginArray();
        for (java.lang.Object item : items) {
            // An MapJsonWriter writer takes each item directly. Any other writer gets the item built in a
            // fresh MapJsonWriter and passed on through AnyAdapter.
            if (!(writer instanceof MapJsonWriter)) {
                // Buffer the object in a map writer, then write the collected value
                MapJsonWriter tree = new MapJsonWriter();
                tree.beginObject();
                feedAdapter.toJson(tree, adapterContext, item);
                tree.endObject();
                // root() is the map built for this element; AnyAdapter writes it into the real
                // writer as a single JSON object.
                Object result = tree.root();
                // A null from tree.root() throws NullPointerException here.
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
