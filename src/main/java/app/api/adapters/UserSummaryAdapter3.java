package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;
import app.context.elements.u_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.UserSummary2;

// Adapter for UserSummary2.
public final class UserSummaryAdapter3 implements a_2 {
  /**
   * No instance fields, so one shared instance serves all calls.
   */
  public static final UserSummaryAdapter3 INSTANCE = new UserSummaryAdapter3();

  /**
   * Case numbers in m are positions in this list, e.g. "verificationBadges" at index 8 is case 8.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[] {"id", "username", "fullName", "avatarUrl", "isVerified", "isFollowed", "isPrivate", "bio", "verificationBadges"});

  // Read implementation
  @Override
  public final Object m(JsonReader __reader, j_2 __context) {
    String id = null;
    String username = null;
    String fullName = null;
    String avatarUrl = null;
    Boolean isVerified = null;
    Boolean isFollowed = null;
    Boolean isPrivate = null;
    String bio = null;
    List verificationBadges = null;
    while (true) {
      // A repeated key overwrites the earlier value. Any result outside cases 0 to 8 leaves the
      // switch and ends the loop.
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          id = (String) c_2.d.m(__reader, __context);
          continue;
        case 1:
          // username is read with nextString, unlike the other fields, and is the only field
          // checked after the loop.
          username = __reader.nextString();
          continue;
        case 2:
          fullName = (String) c_2.d.m(__reader, __context);
          continue;
        case 3:
          avatarUrl = (String) c_2.d.m(__reader, __context);
          continue;
        case 4:
          isVerified = (Boolean) c_2.g.m(__reader, __context);
          continue;
        case 5:
          isFollowed = (Boolean) c_2.g.m(__reader, __context);
          continue;
        case 6:
          isPrivate = (Boolean) c_2.g.m(__reader, __context);
          continue;
        case 7:
          bio = (String) c_2.d.m(__reader, __context);
          continue;
        case 8:
          // Badges here use BadgeIconAdapter, the three-field badge, not the BadgeInfoAdapter used
          // by UserProfileAdapter2.
          u_2 adapterFactory0 = c_2.a(BadgeIconAdapter.INSTANCE);
          jf.d_2 adapter = new jf.d_2(adapterFactory0, 6);
          // A NULL is skipped, so verificationBadges stays null. An empty array goes to the list
          // adapter.
          if (__reader.peek() == f8.d_2.NULL) {
            __reader.skipValue();
            verificationBadges = null;
          } else {
            verificationBadges = (List) adapter.m(__reader, __context);
          }
          continue;
      }
      break;
    }
    // A missing username ends the read. If B returns, throw null raises a NullPointerException.
    if (username == null) {
      ab.d_2.B(__reader, "username");
      throw null;
    }
    // Values are passed by position, so this order must match the UserSummary2 constructor.
    return new UserSummary2(id, username, fullName, avatarUrl, isVerified, isFollowed, isPrivate, bio, verificationBadges);
  }

  // Write implementation
  @Override
  public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    UserSummary2 value = (UserSummary2)__v;
    __writer.a0("id");
    t_2 adapter = c_2.d;
    adapter.n(__writer, __context, value.id);
    __writer.a0("username");
    // username is written with n0 directly, matching the nextString read.
    __writer.n0(value.username);
    __writer.a0("fullName");
    adapter.n(__writer, __context, value.fullName);
    __writer.a0("avatarUrl");
    adapter.n(__writer, __context, value.avatarUrl);
    __writer.a0("isVerified");
    t_2 adapter0 = c_2.g;
    adapter0.n(__writer, __context, value.isVerified);
    __writer.a0("isFollowed");
    adapter0.n(__writer, __context, value.isFollowed);
    __writer.a0("isPrivate");
    adapter0.n(__writer, __context, value.isPrivate);
    __writer.a0("bio");
    adapter.n(__writer, __context, value.bio);
    __writer.a0("verificationBadges");
    u_2 adapterFactory0 = c_2.a(BadgeIconAdapter.INSTANCE);
    jf.d_2 adapter1 = new jf.d_2(adapterFactory0, 6);
    // A null list takes the O0 branch, mirroring the NULL check in m.
    if (value.verificationBadges == null) __writer.O0();
    else adapter1.n(__writer, __context, value.verificationBadges);
  }
}
