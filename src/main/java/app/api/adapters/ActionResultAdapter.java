package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.UnfollowUser;

// Adapter for UnfollowUser.
public final class ActionResultAdapter implements a_2 {
  public static final ActionResultAdapter INSTANCE = new ActionResultAdapter();

  /**
   * Case numbers in m are positions in this list.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
        "success", 
        "message", 
        "status"
      });

  @Override public final Object m(JsonReader __reader, j_2 __context) {
    Boolean success = null;
    String message = null;
    String status = null;
    while (true) {
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          // success is read with nextBoolean rather than through c_2.g, and it is the one required
          // field.
          success = __reader.nextBoolean();
          break;
        case 1:
          message = (String) c_2.d.m(__reader, __context);
          break;
        case 2:
          status = (String) c_2.d.m(__reader, __context);
          break;
        default:
          // The check runs only when the loop exits, so "success" may appear anywhere among the
          // keys.
          if (success == null) {
            ab.d_2.B(__reader, "success");
            throw null;
          }
          return new UnfollowUser(success, message, status);
      }
    }
  }

  @Override public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    UnfollowUser value = (UnfollowUser)__v;
    __writer.a0("success");
    // success is written through c_2.c, while other adapters write Boolean fields through c_2.g.
    c_2.c.n(__writer, __context, value.success);
    __writer.a0("message");
    final t_2 adapter = c_2.d;
    adapter.n(__writer, __context, value.message);
    __writer.a0("status");
    adapter.n(__writer, __context, value.status);
  }
}
