/*
 * Reads one liked-feed element into MeLikedFeed. It takes the required __typename, then rewinds so
 * that PostJsonAdapter.readPost can parse the post fields of the same object. Because of the
 * rewind, the reader must be buffered, which LikedFeedsAdapter arranges through its ObjectAdapter.
 * toJson writes __typename and then the post fields into one object.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import kotlin.collections.CollectionsKt;
import live.social.MeLikedFeed;

public final class MeLikedFeedAdapter implements Adapter {
    public static final MeLikedFeedAdapter INSTANCE = new MeLikedFeedAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "__typename");


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        String typename = null;
        // Only __typename is picked out here, and every other key is left for readPost after the
        // rewind. getClass() rejects a null typename with NullPointerException.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = reader.nextString();
            typename.getClass();
        }
        // Re-read the object from the start for the fragment fields
        reader.rewind();
        // readPost runs before the typename check, so an object without __typename is still parsed
        // for post fields before it fails.
        FeedFieldsFollowing parsePost = PostJsonAdapter.readPost(reader, adapterContext);
        if (typename != null) {
            return new MeLikedFeed(typename, parsePost);
        }
        Assertions.missingField(reader, "__typename");
        throw null;
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        MeLikedFeed likedFeed = (MeLikedFeed) value;
        writer.name("__typename");
        writer.value(likedFeed.__typename);
        PostJsonAdapter.writePost(writer, adapterContext, likedFeed.feedFieldsFollowing);
    }
}
