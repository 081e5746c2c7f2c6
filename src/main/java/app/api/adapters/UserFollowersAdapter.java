/*
 * Reads and writes UserFollowersData, whose single required field userFollowers is a nested object
 * handled by ResultPageAdapter through an unbuffered ObjectAdapter. Both methods run inside an
 * object the caller has opened.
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
import live.social.UserFollowers;
import live.social.UserFollowersData;

public final class UserFollowersAdapter implements Adapter {
    public static final UserFollowersAdapter INSTANCE = new UserFollowersAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "userFollowers");


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        UserFollowers userFollowers = null;
        // A later userFollowers key overwrites an earlier one. The loop ends when selectName no
        // longer returns 0, at the latest at the end of the object.
        while (reader.selectName(FIELD_NAMES) == 0) {
            userFollowers = (UserFollowers) new ObjectAdapter(ResultPageAdapter.INSTANCE, false).fromJson(reader, adapterContext);
        }
        if (userFollowers != null) {
            return new UserFollowersData(userFollowers);
        }
        // Reached only when userFollowers never appeared, as in {}; missingField throws, so the
        // throw null is never reached.
        Assertions.missingField(reader, "userFollowers");
        throw null;
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        UserFollowersData data = (UserFollowersData) value;
        writer.name("userFollowers");
        new ObjectAdapter(ResultPageAdapter.INSTANCE, false).toJson(writer, adapterContext, data.userFollowers);
    }
}
