package app.api.adapters;

import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.CurrentUser;
import live.social.MeData;

/**
 * Adapter for MeQuery type.
 */
public final class MeQueryAdapter implements b8.a_2 {
  /**
   * Wraps the single "me" field. A missing or null "me" yields MeData with a null user rather than
   * an error.
   */
  public static final MeQueryAdapter INSTANCE = new MeQueryAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf("me");

  @Override
  public final Object m(f8.e_2 reader, b8.j_2 customScalarAdapters) {
    CurrentUser me = null;
    while (true) {
      int index = reader.L0(FIELD_NAMES);
      switch (index) {
        case 0: {
          b8.u_2 userAdapter = b8.c_2.a(FullUserAdapter.INSTANCE);
          // A JSON null is consumed here, so FullUserAdapter only receives an object.
          if (reader.peek() == f8.d_2.NULL) {
            reader.skipValue();
            me = null;
          } else {
            me = (CurrentUser) userAdapter.m(reader, customScalarAdapters);
          }
          break;
        }
        default:
          return new MeData(me);
      }
    }
  }

  @Override
  public final void n(f8.f_2 writer, b8.j_2 customScalarAdapters, Object value) {
    MeData data = (MeData) value;
    writer.a0("me");
    b8.u_2 userAdapter = b8.c_2.a(FullUserAdapter.INSTANCE);
    // Returning early is fine because "me" is the only key.
    if (data.me == null) {
      writer.O0();
      return;
    }
    userAdapter.n(writer, customScalarAdapters, data.me);
  }
}
