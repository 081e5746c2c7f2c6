/*
 * Reads and writes the feedLikes wrapper. The single feedLikes key holds an object that
 * PagedResultsAdapter2 decodes into FeedLikes, and the result is wrapped in FeedLikesData. toJson
 * reverses the path through the same inner adapter.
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
import live.social.FeedLikes;
import live.social.FeedLikesData;

public final class FeedLikesAdapter implements Adapter {
    public static final FeedLikesAdapter INSTANCE = new FeedLikesAdapter();
    /**
     * Only one name is matched, so index 0 is the feedLikes case and every other result of
     * selectName goes to default.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("feedLikes");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        FeedLikes feedLikes = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    // With buffering off, ObjectAdapter opens and closes the nested object's
                    // braces and streams its fields straight to PagedResultsAdapter2; no null peek
                    // comes first, unlike the optional objects in ProfileDetailsAdapter.
                    feedLikes = (FeedLikes) new ObjectAdapter(PagedResultsAdapter2.INSTANCE, false).fromJson(reader, context);
                    break;
                }
                default: {
                    // feedLikes is required: an input without that key, such as {}, ends here and
                    // is reported instead of producing FeedLikesData.
                    if (feedLikes == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "feedLikes");
                        throw null;
                    }
                    return new FeedLikesData(feedLikes);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        FeedLikesData data = (FeedLikesData) value;
        writer.name("feedLikes");
        // data.feedLikes is passed with no null branch, matching the required field on the read
        // side.
        new ObjectAdapter(PagedResultsAdapter2.INSTANCE, false).toJson(writer, context, data.feedLikes);
    }
}
