/*
 * Reads and writes the data object holding a single unfollowUser result, producing
 * UnfollowUserData. UnfollowUserAdapter reads and writes the nested object through ObjectAdapter,
 * which supplies the object braces. This adapter only finds the key, requires it, and wraps the
 * result.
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
import live.social.UnfollowUser;
import live.social.UnfollowUserData;

// Adapter for UnfollowUserData.
public final class UnfollowUserResponseAdapter implements Adapter {
  public static final UnfollowUserResponseAdapter INSTANCE = new UnfollowUserResponseAdapter();

  /**
   * selectName returns 0 only for "unfollowUser"; every other result ends the loop through the
   * break after the switch.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf("unfollowUser");

  // Read implementation
  @Override
  public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    UnfollowUser unfollowUser = null;
    while (true) {
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          // The nested object goes through UnfollowUserAdapter, which requires "success".
          unfollowUser = (UnfollowUser)new ObjectAdapter(UnfollowUserAdapter.INSTANCE, false).fromJson(__reader, __context);
          continue;
      }
      break;
    }
    // An absent key leaves unfollowUser null and fails the read here. An inner object lacking
    // success has already failed inside UnfollowUserAdapter.
    if (unfollowUser == null) {
      Assertions.missingField(__reader, "unfollowUser");
      throw null;
    }
    return new UnfollowUserData(unfollowUser);
  }

  // Write implementation
  @Override
  public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    UnfollowUserData value = (UnfollowUserData)__v;
    __writer.name("unfollowUser");
    new ObjectAdapter(UnfollowUserAdapter.INSTANCE, false).toJson(__writer, __context, value.unfollowUser);
  }
}
