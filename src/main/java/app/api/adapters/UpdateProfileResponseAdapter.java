package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.UpdateProfile;
import live.social.UpdateProfileData;

// Adapter for UpdateProfileData.
public final class UpdateProfileResponseAdapter implements a_2 {
  public static final UpdateProfileResponseAdapter INSTANCE = new UpdateProfileResponseAdapter();

  /**
   * A single key, so case 0 is "updateProfile".
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf("updateProfile");

  // Read implementation
  @Override
  public final Object m(JsonReader __reader, j_2 __context) {
    UpdateProfile updateProfile = null;
    while (true) {
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          // The nested object is read through SessionResponseAdapter, and its result is cast to
          // UpdateProfile.
          updateProfile = (UpdateProfile)c_2.a(SessionResponseAdapter.INSTANCE).m(__reader, __context);
          continue;
      }
      break;
    }
    // updateProfile is required. If B returns, throw null raises a NullPointerException.
    if (updateProfile == null) {
      ab.d_2.B(__reader, "updateProfile");
      throw null;
    }
    return new UpdateProfileData(updateProfile);
  }

  // Write implementation
  @Override
  public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    UpdateProfileData value = (UpdateProfileData)__v;
    __writer.a0("updateProfile");
    c_2.a(SessionResponseAdapter.INSTANCE).n(__writer, __context, value.updateProfile);
  }
}
