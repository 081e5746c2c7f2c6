/*
 * Handles the top-level userFollowing result. fromJson reads the one key through
 * UserFollowingPageAdapter, wrapped in an ObjectAdapter for the braces, and returns
 * UserFollowingSearchData. toJson writes the key and the page back. Data moves from the query
 * result to the page and then to a list of profiles decoded by ProfileDetailsAdapter.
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
import live.social.UserFollowingSearchData;
import live.social.UserFollowingPage;

public final class UserFollowingQueryAdapter implements Adapter {
    public static final UserFollowingQueryAdapter INSTANCE = new UserFollowingQueryAdapter();
    /**
     * There is a single name, so selectName yields either 0 for userFollowing or a value that
     * falls to default.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userFollowing");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        UserFollowingPage userFollowing = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    // No null peek precedes this read, so only an object is accepted for
                    // userFollowing.
                    userFollowing = (UserFollowingPage) new ObjectAdapter(UserFollowingPageAdapter.INSTANCE, false).fromJson(reader, context);
                    break;
                }
                default: {
                    // Input without the userFollowing key reaches this check still null, and
                    // UserFollowingSearchData is never built.
                    if (userFollowing == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "userFollowing");
                        throw null;
                    }
                    // This return is reached only after a page was read; a repeated userFollowing
                    // key keeps the last page.
                    return new UserFollowingSearchData(userFollowing);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserFollowingSearchData data = (UserFollowingSearchData) value;
        writer.name("userFollowing");
        // The page is written with braces from ObjectAdapter, and its results become an array of
        // profile objects.
        new ObjectAdapter(UserFollowingPageAdapter.INSTANCE, false).toJson(writer, context, data.userFollowing);
    }
}
