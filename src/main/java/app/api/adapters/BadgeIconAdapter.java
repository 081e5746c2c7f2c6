package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.VerificationBadgeIcon;

// Adapter for VerificationBadgeIcon.
public final class BadgeIconAdapter implements a_2 {
  public static final BadgeIconAdapter INSTANCE = new BadgeIconAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
        "id", 
        "badgeType", 
        "icon"
      });

  @Override public final Object m(JsonReader __reader, j_2 __context) {
    String id = null;
    String badgeType = null;
    String icon = null;
    while (true) {
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          id = (String) c_2.d.m(__reader, __context);
          break;
        case 1:
          badgeType = (String) c_2.d.m(__reader, __context);
          break;
        case 2:
          icon = (String) c_2.d.m(__reader, __context);
          break;
        default:
          return new VerificationBadgeIcon(id, badgeType, icon);
      }
    }
  }

  @Override public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    VerificationBadgeIcon value = (VerificationBadgeIcon)__v;
    final t_2 adapter = c_2.d;
    __writer.a0("id");
    adapter.n(__writer, __context, value.id);
    __writer.a0("badgeType");
    adapter.n(__writer, __context, value.badgeType);
    __writer.a0("icon");
    adapter.n(__writer, __context, value.icon);
  }
}
