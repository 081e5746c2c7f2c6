/*
 * Handles the top-level userProfile result, which is optional. fromJson either reads it through
 * UserProfileAdapter2 wrapped in an ObjectAdapter or takes null, and returns UserProfileData.
 * toJson writes the key, then either the nested object or JSON null.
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
import live.social.UserProfileResult;
import live.social.UserProfileData;

public final class UserProfileQueryAdapter implements Adapter {
    public static final UserProfileQueryAdapter INSTANCE = new UserProfileQueryAdapter();
    /**
     * One name, so case 0 is userProfile and every other result goes to default.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userProfile");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        UserProfileResult userProfile = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    ObjectAdapter profileAdapter = new ObjectAdapter(UserProfileAdapter2.INSTANCE, false);
                    Object profile;
                    // Peeking for null lets {"userProfile":null} give a null profile; skipValue
                    // consumes the null token so the loop can go on to the next key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        profile = null;
                    } else {
                        profile = profileAdapter.fromJson(reader, context);
                    }
                    userProfile = (UserProfileResult) profile;
                    break;
                }
                default:
                    // There is no required field: a missing key and an explicit null both end with
                    // userProfile null, so {} gives UserProfileData(null).
                    return new UserProfileData(userProfile);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserProfileData data = (UserProfileData) value;
        writer.name("userProfile");
        ObjectAdapter profileAdapter = new ObjectAdapter(UserProfileAdapter2.INSTANCE, false);
        UserProfileResult userProfile = data.userProfile;
        // A null profile is written as an explicit JSON null, so the key is always present; the
        // early return holds only while userProfile is the last key written.
        if (userProfile == null) {
            writer.nullValue();
            return;
        }
        profileAdapter.toJson(writer, context, userProfile);
    }
}
