package app.api.adapters;

import com.apollographql.apollo.api.Assertions;
import common.ErrorReporter;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.CurrentUser;

/**
 * Adapter for FullUser type.
 */
public final class FullUserAdapter implements b8.a_2 {
  /**
   * Reads and writes CurrentUser, the full form with contact, role and level fields. Only
   * "username" is required.
   */
  public static final FullUserAdapter INSTANCE = new FullUserAdapter();

  /**
   * Holds 27 names whose positions must match the cases in m (1 is "username", 22 is
   * "verificationBadges", 26 is "hostBadgeTier"). Adding a field needs a new case, a local, a
   * constructor argument and a write in n.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "email", "phoneNumber", "isPhoneVerified", "hasUsablePassword", "bio", "avatarUrl", "dateOfBirth", "birthday", "gender", "isPrivate", "location", "website", "coverUrl", "isVerified", "role", "createdAt", "followersCount", "followingCount", "postsCount", "verificationBadges", "gifterLevel", "gifterBadgeTier", "hostLevel", "hostBadgeTier"});

  @Override
  public final Object m(f8.e_2 reader, b8.j_2 customScalarAdapters) {
    String id = null;
    String username = null;
    String fullName = null;
    String email = null;
    String phoneNumber = null;
    Boolean isPhoneVerified = null;
    Boolean hasUsablePassword = null;
    String bio = null;
    String avatarUrl = null;
    String dateOfBirth = null;
    String birthday = null;
    String gender = null;
    Boolean isPrivate = null;
    String location = null;
    String website = null;
    String coverUrl = null;
    Boolean isVerified = null;
    String role = null;
    String createdAt = null;
    Integer followersCount = null;
    Integer followingCount = null;
    Integer postsCount = null;
    List verificationBadges = null;
    Integer gifterLevel = null;
    Integer gifterBadgeTier = null;
    Integer hostLevel = null;
    Integer hostBadgeTier = null;
    while (true) {
      // Indexes without a case end the loop, and a repeated key overwrites the earlier value.
      int index = reader.L0(FIELD_NAMES);
      switch (index) {
        case 0: id = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 1: {
          // Read directly as a string, as in UserAdapter; it is the one field checked before
          // building.
          username = reader.nextString();
          break;
        }
        case 2: fullName = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 3: email = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 4: phoneNumber = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 5: isPhoneVerified = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 6: hasUsablePassword = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 7: bio = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 8: avatarUrl = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        // dateOfBirth and birthday are separate keys with separate values, and neither fills in
        // for the other.
        case 9: dateOfBirth = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 10: birthday = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 11: gender = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 12: isPrivate = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 13: location = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 14: website = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 15: coverUrl = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 16: isVerified = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        case 17: role = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 18: createdAt = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 19: followersCount = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 20: followingCount = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 21: postsCount = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 22: {
          // Badges here go through BadgeSummaryAdapter, the four-field form, while UserAdapter
          // uses BadgeDetailAdapter. A CurrentUser's badges therefore carry no icon, color or
          // description.
          ErrorReporter badgesAdapter = new ErrorReporter(b8.c_2.a(BadgeSummaryAdapter.INSTANCE), 6);
          // A JSON null is consumed here, so the wrapped list adapter only receives an array.
          if (reader.peek() == f8.d_2.NULL) {
            reader.skipValue();
            verificationBadges = null;
          } else {
            verificationBadges = (List) badgesAdapter.m(reader, customScalarAdapters);
          }
          break;
        }
        case 23: gifterLevel = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 24: gifterBadgeTier = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 25: hostLevel = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        case 26: hostBadgeTier = (Integer) b8.c_2.f.m(reader, customScalarAdapters); break;
        default:
          // Checked after the whole object is read; the throw null only ends the branch for the
          // compiler.
          if (username == null) {
            Assertions.missingField(reader, "username");
            throw null;
          }
          // Argument order must follow the CurrentUser constructor. Many neighbouring arguments
          // share a type, so a swap would still compile.
          return new CurrentUser(id, username, fullName, email, phoneNumber, isPhoneVerified, hasUsablePassword, bio, avatarUrl, dateOfBirth, birthday, gender, isPrivate, location, website, coverUrl, isVerified, role, createdAt, followersCount, followingCount, postsCount, verificationBadges, gifterLevel, gifterBadgeTier, hostLevel, hostBadgeTier);
      }
    }
  }

  /**
   * Key order matches FIELD_NAMES, and every key is written even when its value is null.
   */
  @Override
  public final void n(f8.f_2 writer, b8.j_2 customScalarAdapters, Object value) {
    CurrentUser data = (CurrentUser) value;
    writer.a0("id");
    b8.c_2.d.n(writer, customScalarAdapters, data.id);
    writer.a0("username");
    writer.n0(data.username);
    writer.a0("fullName");
    b8.c_2.d.n(writer, customScalarAdapters, data.fullName);
    writer.a0("email");
    b8.c_2.d.n(writer, customScalarAdapters, data.email);
    writer.a0("phoneNumber");
    b8.c_2.d.n(writer, customScalarAdapters, data.phoneNumber);
    writer.a0("isPhoneVerified");
    b8.c_2.g.n(writer, customScalarAdapters, data.isPhoneVerified);
    writer.a0("hasUsablePassword");
    b8.c_2.g.n(writer, customScalarAdapters, data.hasUsablePassword);
    writer.a0("bio");
    b8.c_2.d.n(writer, customScalarAdapters, data.bio);
    writer.a0("avatarUrl");
    b8.c_2.d.n(writer, customScalarAdapters, data.avatarUrl);
    writer.a0("dateOfBirth");
    b8.c_2.d.n(writer, customScalarAdapters, data.dateOfBirth);
    writer.a0("birthday");
    b8.c_2.d.n(writer, customScalarAdapters, data.birthday);
    writer.a0("gender");
    b8.c_2.d.n(writer, customScalarAdapters, data.gender);
    writer.a0("isPrivate");
    b8.c_2.g.n(writer, customScalarAdapters, data.isPrivate);
    writer.a0("location");
    b8.c_2.d.n(writer, customScalarAdapters, data.location);
    writer.a0("website");
    b8.c_2.d.n(writer, customScalarAdapters, data.website);
    writer.a0("coverUrl");
    b8.c_2.d.n(writer, customScalarAdapters, data.coverUrl);
    writer.a0("isVerified");
    b8.c_2.g.n(writer, customScalarAdapters, data.isVerified);
    writer.a0("role");
    b8.c_2.d.n(writer, customScalarAdapters, data.role);
    writer.a0("createdAt");
    b8.c_2.d.n(writer, customScalarAdapters, data.createdAt);
    writer.a0("followersCount");
    b8.c_2.f.n(writer, customScalarAdapters, data.followersCount);
    writer.a0("followingCount");
    b8.c_2.f.n(writer, customScalarAdapters, data.followingCount);
    writer.a0("postsCount");
    b8.c_2.f.n(writer, customScalarAdapters, data.postsCount);
    writer.a0("verificationBadges");
    ErrorReporter badgesAdapter = new ErrorReporter(b8.c_2.a(BadgeSummaryAdapter.INSTANCE), 6);
    // Unlike in UserAdapter, badges sit mid-object here. The null branch must not return early, or
    // the four level keys after it would not be written.
    if (data.verificationBadges == null) {
      writer.O0();
    } else {
      badgesAdapter.n(writer, customScalarAdapters, data.verificationBadges);
    }
    writer.a0("gifterLevel");
    b8.c_2.f.n(writer, customScalarAdapters, data.gifterLevel);
    writer.a0("gifterBadgeTier");
    b8.c_2.f.n(writer, customScalarAdapters, data.gifterBadgeTier);
    writer.a0("hostLevel");
    b8.c_2.f.n(writer, customScalarAdapters, data.hostLevel);
    writer.a0("hostBadgeTier");
    b8.c_2.f.n(writer, customScalarAdapters, data.hostBadgeTier);
  }
}
