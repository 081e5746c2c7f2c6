/*
 * Maps query data with one required userFollowing page object to UserFollowingData and back. The
 * page's fields are handed to UserPageAdapter inside a non-buffered ObjectAdapter, which adds the
 * braces.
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

import live.social.UserFollowing;
import live.social.UserFollowingData;

/** JSON adapter for {@link UserFollowingData}. */
public final class UserFollowingAdapter implements Adapter {
    public static final UserFollowingAdapter INSTANCE = new UserFollowingAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userFollowing");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        UserFollowing userFollowing = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // There is no peek for NULL here, unlike the nullable fields in the sibling
                    // adapters; the value must be an object, because the ObjectAdapter opens one.
                    userFollowing = (UserFollowing) new ObjectAdapter(UserPageAdapter.INSTANCE, false).fromJson(reader, ctx);
                    break;
                default:
                    // An absent userFollowing key leaves the variable null and ends in a
                    // missing-field error.
                    if (userFollowing == null) {
                        Assertions.missingField(reader, "userFollowing");
                        throw null;
                    }
                    return new UserFollowingData(userFollowing);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        UserFollowingData data = (UserFollowingData) v;
        writer.name("userFollowing");
        // Writes the page without a null check, matching the required field on the read side.
        new ObjectAdapter(UserPageAdapter.INSTANCE, false).toJson(writer, ctx, data.userFollowing);
    }
}
