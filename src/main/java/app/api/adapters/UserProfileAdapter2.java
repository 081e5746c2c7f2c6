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
import live.social.CanMessage3;
import live.social.UserProfile2;

// Adapter for UserProfile2.
public final class UserProfileAdapter2 implements a_2 {
  /**
   * The adapter has no instance fields, so this one shared instance serves every read and write.
   */
  public static final UserProfileAdapter2 INSTANCE = new UserProfileAdapter2();

  /**
   * Case numbers in m are positions in this list, e.g. "canMessage" at index 20 is case 20.
   * Inserting or reordering a name without renumbering the cases stores values in the wrong
   * fields.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[] {"id", "username", "fullName", "bio", "avatarUrl", "location", "website", "coverUrl", "isVerified", "role", "createdAt", "followersCount", "followingCount", "postsCount", "isFollowed", "isFollowPending", "isFollowing", "birthday", "gender", "notifyPosts", "canMessage", "verificationBadges", "gifterLevel", "gifterBadgeTier", "hostLevel", "hostBadgeTier"});

  // Read implementation
  @Override
  public final Object m(JsonReader __reader, j_2 __context) {
    // Every field starts null, so a key absent from the input reaches the constructor as null.
    // Only username is checked after the loop.
    String id = null;
    String username = null;
    String fullName = null;
    String bio = null;
    String avatarUrl = null;
    String location = null;
    String website = null;
    String coverUrl = null;
    Boolean isVerified = null;
    String role = null;
    String createdAt = null;
    Integer followersCount = null;
    Integer followingCount = null;
    Integer postsCount = null;
    Boolean isFollowed = null;
    Boolean isFollowPending = null;
    Boolean isFollowing = null;
    String birthday = null;
    String gender = null;
    Boolean notifyPosts = null;
    CanMessage3 canMessage = null;
    List verificationBadges = null;
    Integer gifterLevel = null;
    Integer gifterBadgeTier = null;
    Integer hostLevel = null;
    Integer hostBadgeTier = null;
    while (true) {
      // A repeated key is read again and its last value wins. Any result outside cases 0 to 25
      // falls out of the switch and ends the loop.
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          id = (String) c_2.d.m(__reader, __context);
          continue;
        case 1:
          // username is the one field read with nextString instead of through c_2.d, and the only
          // one checked after the loop.
          username = __reader.nextString();
          continue;
        case 2:
          fullName = (String) c_2.d.m(__reader, __context);
          continue;
        case 3:
          bio = (String) c_2.d.m(__reader, __context);
          continue;
        case 4:
          avatarUrl = (String) c_2.d.m(__reader, __context);
          continue;
        case 5:
          location = (String) c_2.d.m(__reader, __context);
          continue;
        case 6:
          website = (String) c_2.d.m(__reader, __context);
          continue;
        case 7:
          coverUrl = (String) c_2.d.m(__reader, __context);
          continue;
        case 8:
          isVerified = (Boolean) c_2.g.m(__reader, __context);
          continue;
        case 9:
          role = (String) c_2.d.m(__reader, __context);
          continue;
        case 10:
          createdAt = (String) c_2.d.m(__reader, __context);
          continue;
        case 11:
          followersCount = (Integer) c_2.f.m(__reader, __context);
          continue;
        case 12:
          followingCount = (Integer) c_2.f.m(__reader, __context);
          continue;
        case 13:
          postsCount = (Integer) c_2.f.m(__reader, __context);
          continue;
        case 14:
          isFollowed = (Boolean) c_2.g.m(__reader, __context);
          continue;
        case 15:
          isFollowPending = (Boolean) c_2.g.m(__reader, __context);
          continue;
        case 16:
          isFollowing = (Boolean) c_2.g.m(__reader, __context);
          continue;
        case 17:
          birthday = (String) c_2.d.m(__reader, __context);
          continue;
        case 18:
          gender = (String) c_2.d.m(__reader, __context);
          continue;
        case 19:
          notifyPosts = (Boolean) c_2.g.m(__reader, __context);
          continue;
        case 20: {
          u_2 adapterFactory0 = c_2.a(MessageEligibilityAdapter.INSTANCE);
          // An explicit NULL is consumed with skipValue, so the reader moves past it and the
          // nested adapter never sees it.
          if (__reader.peek() == f8.d_2.NULL) {
            __reader.skipValue();
            canMessage = null;
          } else {
            canMessage = (CanMessage3) adapterFactory0.m(__reader, __context);
          }
          continue;
        }
        case 21: {
          u_2 adapterFactory1 = c_2.a(BadgeInfoAdapter.INSTANCE);
          jf.d_2 adapter = new jf.d_2(adapterFactory1, 6);
          // Same split as canMessage: a NULL leaves verificationBadges null, while an empty array
          // still goes to the list adapter.
          if (__reader.peek() == f8.d_2.NULL) {
            __reader.skipValue();
            verificationBadges = null;
          } else {
            verificationBadges = (List) adapter.m(__reader, __context);
          }
          continue;
        }
        case 22:
          gifterLevel = (Integer) c_2.f.m(__reader, __context);
          continue;
        case 23:
          gifterBadgeTier = (Integer) c_2.f.m(__reader, __context);
          continue;
        case 24:
          hostLevel = (Integer) c_2.f.m(__reader, __context);
          continue;
        case 25:
          hostBadgeTier = (Integer) c_2.f.m(__reader, __context);
          continue;
      }
      break;
    }
    // Without username no profile is returned. If B returns, throw null raises a
    // NullPointerException.
    if (username == null) {
      ab.d_2.B(__reader, "username");
      throw null;
    }
    // All 26 values are passed by position, so this order must match the UserProfile2 constructor.
    return new UserProfile2(id, username, fullName, bio, avatarUrl, location, website, coverUrl, isVerified, role, createdAt, followersCount, followingCount, postsCount, isFollowed, isFollowPending, isFollowing, birthday, gender, notifyPosts, canMessage, verificationBadges, gifterLevel, gifterBadgeTier, hostLevel, hostBadgeTier);
  }

  // Write implementation
  @Override
  public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    // A value of any other type fails here with ClassCastException before any key is written.
    UserProfile2 value = (UserProfile2)__v;
    // Keys are written in FIELD_NAMES order. The "id" key carries value.userId, so the JSON name
    // and the field name differ.
    __writer.a0("id");
    t_2 adapter = c_2.d;
    adapter.n(__writer, __context, value.userId);
    __writer.a0("username");
    // username is written with n0 directly, not through the shared adapter, just as the read side
    // uses nextString.
    __writer.n0(value.username);
    __writer.a0("fullName");
    adapter.n(__writer, __context, value.fullName);
    __writer.a0("bio");
    adapter.n(__writer, __context, value.bio);
    __writer.a0("avatarUrl");
    adapter.n(__writer, __context, value.avatarUrl);
    __writer.a0("location");
    adapter.n(__writer, __context, value.location);
    __writer.a0("website");
    adapter.n(__writer, __context, value.website);
    __writer.a0("coverUrl");
    adapter.n(__writer, __context, value.coverUrl);
    __writer.a0("isVerified");
    t_2 adapter0 = c_2.g;
    adapter0.n(__writer, __context, value.isVerified);
    __writer.a0("role");
    adapter.n(__writer, __context, value.role);
    __writer.a0("createdAt");
    adapter.n(__writer, __context, value.createdAt);
    __writer.a0("followersCount");
    t_2 adapter1 = c_2.f;
    adapter1.n(__writer, __context, value.followersCount);
    __writer.a0("followingCount");
    adapter1.n(__writer, __context, value.followingCount);
    __writer.a0("postsCount");
    adapter1.n(__writer, __context, value.postsCount);
    __writer.a0("isFollowed");
    adapter0.n(__writer, __context, value.isFollowed);
    __writer.a0("isFollowPending");
    adapter0.n(__writer, __context, value.isFollowPending);
    __writer.a0("isFollowing");
    adapter0.n(__writer, __context, value.isFollowing);
    __writer.a0("birthday");
    adapter.n(__writer, __context, value.birthday);
    __writer.a0("gender");
    adapter.n(__writer, __context, value.gender);
    __writer.a0("notifyPosts");
    adapter0.n(__writer, __context, value.notifyPosts);
    __writer.a0("canMessage");
    u_2 adapterFactory0 = c_2.a(MessageEligibilityAdapter.INSTANCE);
    // A null canMessage takes the O0 branch instead of the nested adapter, mirroring the NULL
    // check in m.
    if (value.canMessage == null) __writer.O0();
    else adapterFactory0.n(__writer, __context, value.canMessage);
    __writer.a0("verificationBadges");
    u_2 adapterFactory1 = c_2.a(BadgeInfoAdapter.INSTANCE);
    jf.d_2 adapter2 = new jf.d_2(adapterFactory1, 6);
    // verificationBadges gets the same null split. An empty list still goes through adapter2.
    if (value.verificationBadges == null) __writer.O0();
    else adapter2.n(__writer, __context, value.verificationBadges);
    __writer.a0("gifterLevel");
    adapter1.n(__writer, __context, value.gifterLevel);
    __writer.a0("gifterBadgeTier");
    adapter1.n(__writer, __context, value.gifterBadgeTier);
    __writer.a0("hostLevel");
    adapter1.n(__writer, __context, value.hostLevel);
    __writer.a0("hostBadgeTier");
    adapter1.n(__writer, __context, value.hostBadgeTier);
  }
}
