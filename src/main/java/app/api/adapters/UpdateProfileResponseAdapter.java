/*
 * Reads and writes the data object holding one updateProfile result, producing UpdateProfileData.
 * UpdateProfileAdapter handles the nested value through ObjectAdapter, which wraps that adapter's
 * read and write in the object's braces. This adapter matches the single key, insists it was
 * present, and wraps what comes back.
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

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.UpdateProfile;
import live.social.UpdateProfileData;

// Adapter for UpdateProfileData.
public final class UpdateProfileResponseAdapter implements Adapter {
  public static final UpdateProfileResponseAdapter INSTANCE = new UpdateProfileResponseAdapter();

  /**
   * With one name, index 0 is the only case; any other selectName result drops to the break and
   * ends the loop.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf("updateProfile");

  // Read implementation
  @Override
  public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    UpdateProfile updateProfile = null;
    while (true) {
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          // The nested object is read through UpdateProfileAdapter, and its result is cast to
          // UpdateProfile.
          updateProfile = (UpdateProfile)new ObjectAdapter(UpdateProfileAdapter.INSTANCE, false).fromJson(__reader, __context);
          continue;
      }
      break;
    }
    // An absent "updateProfile" fails the read. Either missingField or the throw null after it
    // raises, so no UpdateProfileData with a null field is built.
    if (updateProfile == null) {
      Assertions.missingField(__reader, "updateProfile");
      throw null;
    }
    return new UpdateProfileData(updateProfile);
  }

  // Write implementation
  @Override
  public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    UpdateProfileData value = (UpdateProfileData)__v;
    __writer.name("updateProfile");
    new ObjectAdapter(UpdateProfileAdapter.INSTANCE, false).toJson(__writer, __context, value.updateProfile);
  }
}
