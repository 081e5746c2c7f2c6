/*
 * Builds a FollowersFeed from an object carrying __typename, an optional nested parentFeed, and
 * the post fields handled by PostJsonAdapter. fromJson first scans for its own two keys, then
 * rewinds and hands the same object to PostJsonAdapter.readPost. That rewind is why
 * FollowersFeedsAdapter wraps this adapter in an ObjectAdapter with buffering on. toJson writes
 * its two keys and lets writePost add the post fields to the same object.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import kotlin.collections.CollectionsKt;
import live.social.FollowersFeed;
import live.social.FollowersParentFeed;

public final class FollowersFeedAdapter implements Adapter {
    public static final FollowersFeedAdapter INSTANCE = new FollowersFeedAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"__typename", "parentFeed"});


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        String typename = null;
        FollowersParentFeed parentFeed = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Re-read the object from the start for the fragment fields
                    reader.rewind();
                    // readPost runs before __typename is checked, so post fields are parsed even
                    // for an object that then fails on a missing typename.
                    FeedFieldsFollowing parsePost = PostJsonAdapter.readPost(reader, adapterContext);
                    if (typename != null) {
                        return new FollowersFeed(typename, parentFeed, parsePost);
                    }
                    Assertions.missingField(reader, "__typename");
                    throw null;
                }
                // parentFeed goes through ParentFeedAdapter with buffering on, because that
                // adapter also rewinds its own object.
                ObjectAdapter parentAdapter = new ObjectAdapter(ParentFeedAdapter.INSTANCE, true);
                // A JSON null is consumed with skipValue and kept as null instead of being passed
                // to ObjectAdapter, which expects an object. A missing key also leaves parentFeed
                // null.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    parentFeed = null;
                } else {
                    parentFeed = (FollowersParentFeed) parentAdapter.fromJson(reader, adapterContext);
                }
            } else {
                typename = reader.nextString();
                // getClass() throws NullPointerException if nextString() returned null, so only a
                // real string is stored for the required __typename.
                typename.getClass();
            }
        }
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        FollowersFeed followersFeed = (FollowersFeed) value;
        writer.name("__typename");
        writer.value(followersFeed.__typename);
        writer.name("parentFeed");
        ObjectAdapter parentAdapter = new ObjectAdapter(ParentFeedAdapter.INSTANCE, true);
        FollowersParentFeed parentFeed = followersFeed.parentFeed;
        // A null parentFeed goes to writer.nullValue() rather than the adapter, matching the null branch
        // on read.
        if (parentFeed == null) {
            writer.nullValue();
        } else {
            parentAdapter.toJson(writer, adapterContext, parentFeed);
        }
        // writePost appends the post fields after parentFeed inside the same object, so the
        // caller's braces must still be open.
        PostJsonAdapter.writePost(writer, adapterContext, followersFeed.feedFieldsFollowing);
    }
}
