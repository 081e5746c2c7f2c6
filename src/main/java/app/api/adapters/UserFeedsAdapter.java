/*
 * Maps the query data holding a required array of user feed posts to UserFeedsData and back. Each
 * element goes through UserFeedAdapter. On reading, a buffered ObjectAdapter lets UserFeedAdapter
 * rewind within the element. On writing, a manual loop buffers each post into a MapJsonWriter
 * unless the target writer already is one.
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

import live.social.UserFeed;
import live.social.UserFeedsData;

/** JSON adapter for {@link UserFeedsData}. */
public final class UserFeedsAdapter implements Adapter {
    public static final UserFeedsAdapter INSTANCE = new UserFeedsAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userFeeds");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        ArrayList<UserFeed> userFeeds = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    ObjectAdapter postAdapter = new ObjectAdapter(UserFeedAdapter.INSTANCE, true);
                    // beginArray expects an array token, so a JSON null for userFeeds fails here
                    // instead of yielding an empty list.
                    reader.beginArray();
                    // The list is created only once the array opens, so an empty array yields an
                    // empty list, while an absent key leaves it null and fails the check below.
                    userFeeds = new ArrayList<>();
                    while (reader.hasNext()) {
                        userFeeds.add((UserFeed) postAdapter.fromJson(reader, ctx));
                    }
                    reader.endArray();
                    break;
                }
                default:
                    if (userFeeds == null) {
                        Assertions.missingField(reader, "userFeeds");
                        throw null;
                    }
                    return new UserFeedsData(userFeeds);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        UserFeedsData data = (UserFeedsData) v;
        writer.name("userFeeds");
        // Unlike fromJson, no ObjectAdapter is used here; the loop below does the buffering and
        // brace handling itself.
        Adapter postAdapter = UserFeedAdapter.INSTANCE;
        writer.beginArray();
        for (Object post : data.getUserFeeds()) {
            // Both branches wrap the post in beginObject/endObject, because UserFeedAdapter.n writes
            // only fields and opens no object of its own.
            if (!(writer instanceof MapJsonWriter)) {
                // Each post is first written to a map writer, then copied into the target writer.
                MapJsonWriter mapWriter = new MapJsonWriter();
                mapWriter.beginObject();
                postAdapter.toJson(mapWriter, ctx, post);
                mapWriter.endObject();
                Object root = mapWriter.root();
                // AnyAdapter replays the buffered map, with its nested values, as an ordinary JSON
                // object on the target writer.
                Adapters.AnyAdapter.toJson(writer, ctx, root);
                continue;
            }
            writer.beginObject();
            postAdapter.toJson(writer, ctx, post);
            writer.endObject();
        }
        writer.endArray();
    }
}
