/*
 * Maps a JSON object with success, message and status to an UnfollowUser and back. fromJson loops
 * over keys until selectName stops matching, then requires success before building the result;
 * message and status may be absent or null. toJson writes success through the non-nullable
 * BooleanAdapter and the two strings through NullableStringAdapter, in FIELD_NAMES order.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.UnfollowUser;

// Adapter for UnfollowUser.
public final class UnfollowUserAdapter implements Adapter {
  public static final UnfollowUserAdapter INSTANCE = new UnfollowUserAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
        "success", 
        "message", 
        "status"
      });

  @Override public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    Boolean success = null;
    String message = null;
    String status = null;
    // break only leaves the switch, so the loop keeps reading keys until selectName returns an
    // index with no case, which takes the default branch.
    while (true) {
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          // success is read with nextBoolean rather than through Adapters.NullableBooleanAdapter, and it is the one required
          // field.
          success = __reader.nextBoolean();
          break;
        case 1:
          message = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        case 2:
          status = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          break;
        default:
          // success is null here only when its key never came, because nextBoolean yields a
          // primitive and cannot leave it null. So {"message":"x"} fails, while {"success":false}
          // gives UnfollowUser(false, null, null).
          if (success == null) {
            Assertions.missingField(__reader, "success");
            throw null;
          }
          return new UnfollowUser(success, message, status);
      }
    }
  }

  @Override public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    UnfollowUser value = (UnfollowUser)__v;
    __writer.name("success");
    // success is written through Adapters.BooleanAdapter, while other adapters write Boolean fields through Adapters.NullableBooleanAdapter.
    Adapters.BooleanAdapter.toJson(__writer, __context, value.success);
    __writer.name("message");
    final NullableAdapter adapter = Adapters.NullableStringAdapter;
    adapter.toJson(__writer, __context, value.message);
    __writer.name("status");
    adapter.toJson(__writer, __context, value.status);
  }
}
