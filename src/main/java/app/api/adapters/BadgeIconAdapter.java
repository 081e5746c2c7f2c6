package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;
import f8.e_2;
import f8.f_2;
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

  @Override public final Object m(e_2 __reader, j_2 __context) {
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

  @Override public final void n(f_2 __writer, j_2 __context, Object __v) {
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
