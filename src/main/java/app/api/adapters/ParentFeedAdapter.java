/*
 * Handles the nested parentFeed object of a followers feed entry. fromJson takes __typename first,
 * then rewinds to the object's start so that PostJsonAdapter.readPost can parse the post fields;
 * this needs a rewindable reader, which FollowersFeedAdapter supplies through a buffered
 * ObjectAdapter. toJson writes __typename and lets writePost fill in the rest of the same object.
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
import live.social.FollowersParentFeed;

/**
 * Reads a FollowersParentFeed from a required __typename plus the post fields that PostJsonAdapter reads
 * from the same object.
 */
public final class ParentFeedAdapter implements Adapter {
    public static final ParentFeedAdapter INSTANCE = new ParentFeedAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "__typename");


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        String typename = null;
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = reader.nextString();
            // getClass() throws NullPointerException if nextString() returned null, so a null
            // __typename never reaches the missing-field check.
            typename.getClass();
        }
        // Re-read the object from the start for the fragment fields
        reader.rewind();
        FeedFieldsFollowing parsePost = PostJsonAdapter.readPost(reader, adapterContext);
        // The typename check comes after readPost, so a missing __typename is reported only after
        // the post fields have been parsed.
        if (typename != null) {
            return new FollowersParentFeed(typename, parsePost);
        }
        Assertions.missingField(reader, "__typename");
        throw null;
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        FollowersParentFeed parentFeed = (FollowersParentFeed) value;
        writer.name("__typename");
        writer.value(parentFeed.__typename);
        // writePost writes into the object the caller has already opened, after __typename.
        PostJsonAdapter.writePost(writer, adapterContext, parentFeed.feedFieldsFollowing);
    }
}
