package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.VerificationBadge3;

// Adapter for VerificationBadge3.
public final class BadgeInfoAdapter implements a_2 {
  public static final BadgeInfoAdapter INSTANCE = new BadgeInfoAdapter();

  /**
   * Case numbers in m are positions here. "badgeType" comes before "name", the reverse of
   * AwardedBadgeAdapter.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{
        "id", 
        "badgeType", 
        "name", 
        "awardedAt"
      });

  /**
   * break only leaves the switch, so the default branch is the sole exit. No field is required,
   * and absent keys reach VerificationBadge3 as null.
   */
  @Override public final Object m(JsonReader __reader, j_2 __context) {
    String id = null;
    String badgeType = null;
    String name = null;
    String awardedAt = null;
    while (true) {
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          id = (String) c_2.d.m(__reader, __context);
          break;
        case 1:
          badgeType = (String) c_2.d.m(__reader, __context);
          break;
        case 2:
          name = (String) c_2.d.m(__reader, __context);
          break;
        case 3:
          awardedAt = (String) c_2.d.m(__reader, __context);
          break;
        default:
          return new VerificationBadge3(id, badgeType, name, awardedAt);
      }
    }
  }

  /**
   * Keys are written in list order through one shared adapter.
   */
  @Override public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    VerificationBadge3 value = (VerificationBadge3)__v;
    final t_2 adapter = c_2.d;
    __writer.a0("id");
    adapter.n(__writer, __context, value.id);
    __writer.a0("badgeType");
    adapter.n(__writer, __context, value.badgeType);
    __writer.a0("name");
    adapter.n(__writer, __context, value.name);
    __writer.a0("awardedAt");
    adapter.n(__writer, __context, value.awardedAt);
  }
}
