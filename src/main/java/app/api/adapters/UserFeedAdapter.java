/*
 * Maps one post in a user's feed to UserFeed and back. The __typename and an optional isPinned
 * flag are read here; then the reader is rewound and the same object is passed to
 * PostJsonAdapter.readPost for the shared post fields. The rewind only works when the enclosing
 * ObjectAdapter is buffered, which UserFeedsAdapter sets up. Writing follows the same order,
 * emitting the two own fields before delegating to writePost.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import live.social.UserFeed;

/** JSON adapter for {@link UserFeed}. */
public final class UserFeedAdapter implements Adapter {
    public static final UserFeedAdapter INSTANCE = new UserFeedAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("__typename", "isPinned");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        String typename = null;
        Boolean isPinned = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    typename = reader.nextString();
                    break;
                case 1:
                    // isPinned is optional; an absent key and an explicit null both leave it null
                    // with no error.
                    isPinned = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
                    break;
                default:
                    // The fragment fields are read from the start of the same object.
                    reader.rewind();
                    FeedFieldsFollowing feedFields = PostJsonAdapter.readPost(reader, ctx);
                    // Only __typename is required; this check runs after readPost, so errors in
                    // the post fields are reported first.
                    if (typename == null) {
                        Assertions.missingField(reader, "__typename");
                        throw null;
                    }
                    return new UserFeed(typename, isPinned, feedFields);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        UserFeed post = (UserFeed) v;
        writer.name("__typename");
        writer.value(post.__typename);
        writer.name("isPinned");
        Adapters.NullableBooleanAdapter.toJson(writer, ctx, post.isPinned);
        // The post fields are appended to the same object, after __typename and isPinned.
        PostJsonAdapter.writePost(writer, ctx, post.feedFieldsFollowing);
    }
}
