package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.VerificationBadge5;

// Adapter for VerificationBadge5.
public final class AwardedBadgeAdapter implements a_2 {
  /**
   * No instance fields, so one shared instance is enough.
   */
  public static final AwardedBadgeAdapter INSTANCE = new AwardedBadgeAdapter();

  /**
   * Case numbers in m are positions in this list. Keep the two in step when adding or moving
   * names.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
        "id", 
        "name", 
        "badgeType", 
        "icon", 
        "color", 
        "description", 
        "awardedAt"
      });

  /**
   * Here break only leaves the switch and the loop reads the next key. The default branch is the
   * sole exit. No field is required: absent keys reach VerificationBadge5 as null, and a repeated
   * key keeps its last value.
   */
  @Override public final Object m(JsonReader __reader, j_2 __context) {
    String id = null;
    String name = null;
    String badgeType = null;
    String icon = null;
    String color = null;
    String description = null;
    String awardedAt = null;
    while (true) {
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          id = (String) c_2.d.m(__reader, __context);
          break;
        case 1:
          name = (String) c_2.d.m(__reader, __context);
          break;
        case 2:
          badgeType = (String) c_2.d.m(__reader, __context);
          break;
        case 3:
          icon = (String) c_2.d.m(__reader, __context);
          break;
        case 4:
          color = (String) c_2.d.m(__reader, __context);
          break;
        case 5:
          description = (String) c_2.d.m(__reader, __context);
          break;
        case 6:
          awardedAt = (String) c_2.d.m(__reader, __context);
          break;
        default:
          return new VerificationBadge5(id, name, badgeType, icon, color, description, awardedAt);
      }
    }
  }

  /**
   * Keys are written in list order, all through the same adapter, with no null check here.
   */
  @Override public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    VerificationBadge5 value = (VerificationBadge5)__v;
    final t_2 adapter = c_2.d;
    __writer.a0("id");
    adapter.n(__writer, __context, value.id);
    __writer.a0("name");
    adapter.n(__writer, __context, value.name);
    __writer.a0("badgeType");
    adapter.n(__writer, __context, value.badgeType);
    __writer.a0("icon");
    adapter.n(__writer, __context, value.icon);
    __writer.a0("color");
    adapter.n(__writer, __context, value.color);
    __writer.a0("description");
    adapter.n(__writer, __context, value.description);
    __writer.a0("awardedAt");
    adapter.n(__writer, __context, value.awardedAt);
  }
}
