package app.api.adapters;

import com.apollographql.apollo.api.Assertions;
import common.ErrorReporter;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.CanMessage;
import live.social.UserProfile;

/**
 * Adapter for User type.
 */
public final class UserAdapter implements b8.a_2 {
  /**
   * Reads and writes UserProfile objects field by field. Only "username" is required; every other
   * field may be absent or null and then stays null.
   */
  public static final UserAdapter INSTANCE = new UserAdapter();

  /**
   * Positions here must match the switch cases in m (0 is "id", 1 is "username", 18 is
   * "verificationBadges"). Inserting or reordering a name means renumbering the cases.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "bio", "avatarUrl", "coverUrl", "dateOfBirth", "gender", "isPrivate", "isVerified", "followersCount", "followingCount", "postsCount", "isFollowed", "isFollowPending", "isFollowing", "hasPendingRequest", "canMessage", "verificationBadges"});

  @Override
  public final Object m(f8.e_2 reader, b8.j_2 customScalarAdapters) {
    String id = null;
    String username = null;
    String fullName = null;
    String bio = null;
    String avatarUrl = null;
    String coverUrl = null;
    String dateOfBirth = null;
    String gender = null;
    Boolean isPrivate = null;
    Boolean isVerified = null;
    Integer followersCount = null;
    Integer followingCount = null;
    Integer postsCount = null;
    Boolean isFollowed = null;
    Boolean isFollowPending = null;
    Boolean isFollowing = null;
    Boolean hasPendingRequest = null;
    CanMessage canMessage = null;
    List verificationBadges = null;
    while (true) {
      // Any index without a case below ends the loop and builds the profile. A repeated key
      // overwrites the value read earlier.
      int index = reader.L0(FIELD_NAMES);
      switch (index) {
        case 0: id = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 1: {
          // username is read directly as a string, unlike the other fields, and it is the one
          // field checked before the profile is built.
          username = reader.nextString();
          break;
        }
        case 2: fullName = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 3: bio = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 4: avatarUrl = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 5: coverUrl = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 6: dateOfBirth = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 7: gender = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 8: isPrivate = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 9: isVerified = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 10: followersCount = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 11: followingCount = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 12: postsCount = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 13: isFollowed = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 14: isFollowPending = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 15: isFollowing = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 16: hasPendingRequest = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 17: {
          b8.u_2 canMessageAdapter = b8.c_2.a(MessagingPermissionAdapter.INSTANCE);
          // A JSON null is consumed here, so the wrapped adapter only ever receives an object.
          if (reader.peek() == f8.d_2.NULL) {
            reader.skipValue();
            canMessage = null;
          } else {
            canMessage = (CanMessage) canMessageAdapter.m(reader, customScalarAdapters);
          }
          break;
        }
        case 18: {
          // The write side in n builds the same wrapper. Keep the two in step so the list read has
          // the same shape as the list written.
          ErrorReporter badgesAdapter = new ErrorReporter(b8.c_2.a(BadgeDetailAdapter.INSTANCE), 6);
          if (reader.peek() == f8.d_2.NULL) {
            reader.skipValue();
            verificationBadges = null;
          } else {
            verificationBadges = (List) badgesAdapter.m(reader, customScalarAdapters);
          }
          break;
        }
        default:
          // Checked only once the loop ends, so a missing username is reported after every other
          // field was read. The throw null ends the branch for the compiler and would raise
          // NullPointerException if the call ever returned.
          if (username == null) {
            Assertions.missingField(reader, "username");
            throw null;
          }
          return new UserProfile(id, username, fullName, bio, avatarUrl, coverUrl, dateOfBirth, gender, isPrivate, isVerified, followersCount, followingCount, postsCount, isFollowed, isFollowPending, isFollowing, hasPendingRequest, canMessage, verificationBadges);
      }
    }
  }

  /**
   * Writes keys in the same order as FIELD_NAMES, and writes every key even when its value is
   * null.
   */
  @Override
  public final void n(f8.f_2 writer, b8.j_2 customScalarAdapters, Object value) {
    UserProfile data = (UserProfile) value;
    writer.a0("id");
    b8.c_2.d.n(writer, customScalarAdapters, data.id);
    writer.a0("username");
    writer.n0(data.username);
    writer.a0("fullName");
    b8.c_2.d.n(writer, customScalarAdapters, data.fullName);
    writer.a0("bio");
    b8.c_2.d.n(writer, customScalarAdapters, data.bio);
    writer.a0("avatarUrl");
    b8.c_2.d.n(writer, customScalarAdapters, data.avatarUrl);
    writer.a0("coverUrl");
    b8.c_2.d.n(writer, customScalarAdapters, data.coverUrl);
    writer.a0("dateOfBirth");
    b8.c_2.d.n(writer, customScalarAdapters, data.dateOfBirth);
    writer.a0("gender");
    b8.c_2.d.n(writer, customScalarAdapters, data.gender);
    writer.a0("isPrivate");
    b8.c_2.g.n(writer, customScalarAdapters, data.isPrivate);
    writer.a0("isVerified");
    b8.c_2.g.n(writer, customScalarAdapters, data.isVerified);
    writer.a0("followersCount");
    b8.c_2.f.n(writer, customScalarAdapters, data.followersCount);
    writer.a0("followingCount");
    b8.c_2.f.n(writer, customScalarAdapters, data.followingCount);
    writer.a0("postsCount");
    b8.c_2.f.n(writer, customScalarAdapters, data.postsCount);
    writer.a0("isFollowed");
    b8.c_2.g.n(writer, customScalarAdapters, data.isFollowed);
    writer.a0("isFollowPending");
    b8.c_2.g.n(writer, customScalarAdapters, data.isFollowPending);
    writer.a0("isFollowing");
    b8.c_2.g.n(writer, customScalarAdapters, data.isFollowing);
    writer.a0("hasPendingRequest");
    b8.c_2.g.n(writer, customScalarAdapters, data.hasPendingRequest);
    writer.a0("canMessage");
    b8.u_2 canMessageAdapter = b8.c_2.a(MessagingPermissionAdapter.INSTANCE);
    // Null takes its own branch, so the wrapped adapter only receives non-null values.
    if (data.canMessage == null) {
      writer.O0();
    } else {
      canMessageAdapter.n(writer, customScalarAdapters, data.canMessage);
    }
    writer.a0("verificationBadges");
    ErrorReporter badgesAdapter = new ErrorReporter(b8.c_2.a(BadgeDetailAdapter.INSTANCE), 6);
    // verificationBadges is the last key, so returning early here skips nothing.
    if (data.verificationBadges == null) {
      writer.O0();
      return;
    }
    badgesAdapter.n(writer, customScalarAdapters, data.verificationBadges);
  }
}
