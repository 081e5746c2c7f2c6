/*
 * Maps an object with one nullable followedByYouFollow field to FollowedByYouResult and back. The
 * nested value is handled by UserListAdapter wrapped in a non-buffered ObjectAdapter, which adds
 * the object braces that UserListAdapter itself never writes.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.FollowedByYouFollow2;
import live.social.FollowedByYouResult;

/** JSON adapter for {@link FollowedByYouResult}. */
public final class FollowedByYouFollowAdapter implements Adapter {
    public static final FollowedByYouFollowAdapter INSTANCE = new FollowedByYouFollowAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("followedByYouFollow");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        // Null covers both an absent key and an explicit JSON null; the result is built in either
        // case, with no required-field check.
        FollowedByYouFollow2 byFollow = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    // Non-buffered wrapping is enough because UserListAdapter never rewinds the
                    // reader.
                    ObjectAdapter listAdapter = new ObjectAdapter(UserListAdapter.INSTANCE, false);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        byFollow = null;
                    } else {
                        byFollow = (FollowedByYouFollow2) listAdapter.fromJson(reader, ctx);
                    }
                    break;
                }
                default:
                    // Reached once selectName finds no further listed key, that is, at the end of
                    // the object; selectName skips unlisted keys.
                    return new FollowedByYouResult(byFollow);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        FollowedByYouResult result = (FollowedByYouResult) v;
        writer.name("followedByYouFollow");
        ObjectAdapter listAdapter = new ObjectAdapter(UserListAdapter.INSTANCE, false);
        FollowedByYouFollow2 byFollow = result.followedByYouFollow;
        // A null field is written as JSON null, and the method returns before the list adapter is
        // used.
        if (byFollow == null) {
            writer.nullValue();
            return;
        }
        listAdapter.toJson(writer, ctx, byFollow);
    }
}
