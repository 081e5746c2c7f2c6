package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.UnfollowUser;
import live.social.UnfollowUserData;

// Adapter for UnfollowUserData.
public final class UnfollowUserResponseAdapter implements a_2 {
  public static final UnfollowUserResponseAdapter INSTANCE = new UnfollowUserResponseAdapter();

  /**
   * A single key, so case 0 is "unfollowUser".
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf("unfollowUser");

  // Read implementation
  @Override
  public final Object m(JsonReader __reader, j_2 __context) {
    UnfollowUser unfollowUser = null;
    while (true) {
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          // The nested object goes through ActionResultAdapter, which requires "success".
          unfollowUser = (UnfollowUser)c_2.a(ActionResultAdapter.INSTANCE).m(__reader, __context);
          continue;
      }
      break;
    }
    // The wrapper is required. Without it, B is called and throw null raises a
    // NullPointerException if B returns.
    if (unfollowUser == null) {
      ab.d_2.B(__reader, "unfollowUser");
      throw null;
    }
    return new UnfollowUserData(unfollowUser);
  }

  // Write implementation
  @Override
  public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    UnfollowUserData value = (UnfollowUserData)__v;
    __writer.a0("unfollowUser");
    c_2.a(ActionResultAdapter.INSTANCE).n(__writer, __context, value.unfollowUser);
  }
}
