/*
 * Converts the followedFeeds field between JSON and FollowedFeedsData, handing each feed in the
 * array to FollowersFeedAdapter through an ObjectAdapter. Reading fills a list from the array and
 * requires the key to be present; writing emits the key and then an array of feed objects. Both
 * methods work on the fields of an object whose braces the caller opens and closes, which is why
 * toJson starts with name() and no beginObject().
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

import live.social.FollowedFeedsData;

public final class FollowedFeedsAdapter implements Adapter {
    public static final FollowedFeedsAdapter INSTANCE = new FollowedFeedsAdapter();
    public static final List fieldNames = CollectionsKt.listOf("followedFeeds");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        ArrayList list = null;
        while (true) {
            // Index 0 is followedFeeds; any other result, such as the end of the object, leaves
            // the loop.
            if (jsonReader.selectName(fieldNames) != 0) break;
            FollowersFeedAdapter feedAdapter = FollowersFeedAdapter.INSTANCE;
            Adapter adapter = Adapters.StringAdapter;
            ObjectAdapter feedListAdapter = new ObjectAdapter(feedAdapter, true);
            jsonReader.beginArray();
            // A fresh list is made each time the key is seen, so a repeated key keeps only its
            // last array; an empty array gives an empty list, which still counts as present.
            list = new ArrayList<>();
            while (jsonReader.hasNext()) {
                list.add(feedListAdapter.fromJson(jsonReader, adapterContext));
            }
            jsonReader.endArray();
        }
        // null here means followedFeeds never appeared; throw null ends the method even if
        // missingField returns.
        if (list == null) {
            Assertions.missingField(jsonReader, "followedFeeds");
            throw null;
        }
        return new FollowedFeedsData(list);
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object obj) throws java.io.IOException {
        FollowedFeedsData data = (FollowedFeedsData) obj;
        
        jsonWriter.name("followedFeeds");
        FollowersFeedAdapter feedAdapter = FollowersFeedAdapter.INSTANCE;
        Adapter adapter = Adapters.StringAdapter;
        List feeds = data.followedFeeds;
        
        jsonWriter.beginArray();
        for (Object feedItem : feeds) {
            // A MapJsonWriter can take the feed's fields inline between its own beginObject and
            // endObject.
            if (jsonWriter instanceof MapJsonWriter) {
                jsonWriter.beginObject();
                feedAdapter.toJson(jsonWriter, adapterContext, feedItem);
                jsonWriter.endObject();
            } else {
                // Other writers get each feed built as a tree first, then written out whole.
                MapJsonWriter treeWriter = new MapJsonWriter();
                treeWriter.beginObject();
                feedAdapter.toJson(treeWriter, adapterContext, feedItem);
                treeWriter.endObject();
                Object jsonElement = treeWriter.root();
                jsonElement.getClass();
                Adapters.AnyAdapter.toJson(jsonWriter, adapterContext, jsonElement);
            }
        }
        jsonWriter.endArray();
    }
}
