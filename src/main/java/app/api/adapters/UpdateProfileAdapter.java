/*
 * Reads and writes an UpdateProfile built from success, message and a nested user object,
 * delegating the user's fields to UserDetailsAdapter. fromJson keeps the values seen so far and
 * builds the result once selectName returns an index outside the three names; only success must be
 * present. toJson writes the three keys in the same order, writing an explicit null when there is
 * no user.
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

import live.social.UpdateProfile;
import live.social.UpdatedProfileUser;

public final class UpdateProfileAdapter implements Adapter {
    public static final UpdateProfileAdapter INSTANCE = new UpdateProfileAdapter();
    public static final List fieldNames = CollectionsKt.listOf("success", "message", "user");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        Boolean success = null;
        String message = null;
        UpdatedProfileUser user = null;
        while (true) {
            // Indexes follow fieldNames: 0 success, 1 message, 2 user.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        if (success != null) {
                            return new UpdateProfile(success, message, user);
                        }
                        Assertions.missingField(jsonReader, "success");
                        throw null;
                    }
                    ObjectAdapter adapter = new ObjectAdapter(UserDetailsAdapter.INSTANCE, false);
                    // An explicit JSON null is consumed with skipValue so the reader moves past
                    // it; without it the next selectName would start on the null token rather than
                    // the next name.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue();
                        user = null;
                    } else {
                        // Non-null values go through ObjectAdapter, which handles the object's
                        // braces around UserDetailsAdapter's field reads.
                        user = (UpdatedProfileUser) adapter.fromJson(jsonReader, adapterContext);
                    }
                } else {
                    message = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                }
            } else {
                success = Boolean.valueOf(jsonReader.nextBoolean());
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object value) throws java.io.IOException {
        UpdateProfile updateProfile = (UpdateProfile) value;
        
        jsonWriter.name("success");
        Adapters.BooleanAdapter.toJson(jsonWriter, adapterContext, updateProfile.success);
        
        jsonWriter.name("message");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, updateProfile.message);
        
        jsonWriter.name("user");
        ObjectAdapter nullSafeAdapter = new ObjectAdapter(UserDetailsAdapter.INSTANCE, false);
        UpdatedProfileUser userDetails = updateProfile.user;
        // Mirrors the read side: a null user becomes a JSON null instead of being passed to the
        // adapter.
        if (userDetails != null) {
            nullSafeAdapter.toJson(jsonWriter, adapterContext, userDetails);
        } else {
            jsonWriter.nullValue();
        }
    }
}
