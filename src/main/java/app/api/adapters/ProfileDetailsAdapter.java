package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import live.social.CanMessage4;
import live.social.UserDetails;

/**
 * Reads full profile details into UserDetails. Of the 19 fields only username is required. The
 * rest, including the three counts, stay null when absent.
 */
public final class ProfileDetailsAdapter implements b8.a_2 {
    public static final ProfileDetailsAdapter INSTANCE = new ProfileDetailsAdapter();
    /**
     * Positions here fix the case numbers below, from id at 0 to verificationBadges at 18. A new
     * key must go at the end, or the cases must be renumbered.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "bio", "avatarUrl", "coverUrl", "dateOfBirth", "gender", "isPrivate", "isVerified", "followersCount", "followingCount", "postsCount", "isFollowed", "isFollowPending", "isFollowing", "hasPendingRequest", "canMessage", "verificationBadges"});

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        String coverUrl = null;
        String dateOfBirth = null;
        String gender = null;
        Boolean isPrivate = null;
        String id = null;
        String username = null;
        String fullName = null;
        String bio = null;
        String avatarUrl = null;
        Boolean isVerified = null;
        Integer followersCount = null;
        Integer followingCount = null;
        Integer postsCount = null;
        Boolean isFollowed = null;
        Boolean isFollowPending = null;
        Boolean isFollowing = null;
        Boolean hasPendingRequest = null;
        CanMessage4 canMessage = null;
        List verificationBadges = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    id = (String) b8.c_2.d.m(reader, context);
                    break;
                case 1:
                    username = reader.nextString();
                    // A null username fails here, before the required check in the default branch.
                    Intrinsics.checkNotNull(username);
                    break;
                case 2:
                    fullName = (String) b8.c_2.d.m(reader, context);
                    break;
                case 3:
                    bio = (String) b8.c_2.d.m(reader, context);
                    break;
                case 4:
                    avatarUrl = (String) b8.c_2.d.m(reader, context);
                    break;
                case 5:
                    coverUrl = (String) b8.c_2.d.m(reader, context);
                    break;
                case 6:
                    dateOfBirth = (String) b8.c_2.d.m(reader, context);
                    break;
                case 7:
                    gender = (String) b8.c_2.d.m(reader, context);
                    break;
                case 8:
                    isPrivate = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 9:
                    isVerified = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 10:
                    followersCount = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 11:
                    followingCount = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 12:
                    postsCount = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 13:
                    isFollowed = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 14:
                    isFollowPending = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 15:
                    isFollowing = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 16:
                    hasPendingRequest = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 17: {
                    b8.u_2 canMessageAdapter = b8.c_2.a(CanMessageAdapter.INSTANCE);
                    Object canMessageValue;
                    // canMessage is a nested object. A JSON null is skipped and stored as null;
                    // only a non-null value goes through CanMessageAdapter.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        canMessageValue = null;
                    } else {
                        canMessageValue = canMessageAdapter.m(reader, context);
                    }
                    canMessage = (CanMessage4) canMessageValue;
                    break;
                }
                case 18: {
                    // Badges here use AwardedBadgeAdapter, not the VerificationBadgeAdapter that
                    // UserSummaryAdapter2 uses for the same key.
                    b8.u_2 badgeAdapter = b8.c_2.a(AwardedBadgeAdapter.INSTANCE);
                    jf.d_2 badgeListAdapter = new jf.d_2(badgeAdapter, 6);
                    Object badges;
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        badges = null;
                    } else {
                        badges = badgeListAdapter.m(reader, context);
                    }
                    verificationBadges = (List) badges;
                    break;
                }
                default: {
                    if (username == null) {
                        // reports the missing required field
                        ab.d_2.B(reader, "username");
                        throw null;
                    }
                    // The local declarations above are in a different order from these arguments,
                    // so match by name when editing.
                    return new UserDetails(id, username, fullName, bio, avatarUrl, coverUrl, dateOfBirth, gender, isPrivate, isVerified, followersCount, followingCount, postsCount, isFollowed, isFollowPending, isFollowing, hasPendingRequest, canMessage, verificationBadges);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        UserDetails data = (UserDetails) value;
        writer.a0("id");
        b8.c_2.d.n(writer, context, data.id);
        writer.a0("username");
        writer.n0(data.username);
        writer.a0("fullName");
        b8.c_2.d.n(writer, context, data.fullName);
        writer.a0("bio");
        b8.c_2.d.n(writer, context, data.bio);
        writer.a0("avatarUrl");
        b8.c_2.d.n(writer, context, data.avatarUrl);
        writer.a0("coverUrl");
        b8.c_2.d.n(writer, context, data.coverUrl);
        writer.a0("dateOfBirth");
        b8.c_2.d.n(writer, context, data.dateOfBirth);
        writer.a0("gender");
        b8.c_2.d.n(writer, context, data.gender);
        writer.a0("isPrivate");
        b8.c_2.g.n(writer, context, data.isPrivate);
        writer.a0("isVerified");
        b8.c_2.g.n(writer, context, data.isVerified);
        writer.a0("followersCount");
        b8.c_2.f.n(writer, context, data.followersCount);
        writer.a0("followingCount");
        b8.c_2.f.n(writer, context, data.followingCount);
        writer.a0("postsCount");
        b8.c_2.f.n(writer, context, data.postsCount);
        writer.a0("isFollowed");
        b8.c_2.g.n(writer, context, data.isFollowed);
        writer.a0("isFollowPending");
        b8.c_2.g.n(writer, context, data.isFollowPending);
        writer.a0("isFollowing");
        b8.c_2.g.n(writer, context, data.isFollowing);
        writer.a0("hasPendingRequest");
        b8.c_2.g.n(writer, context, data.hasPendingRequest);
        writer.a0("canMessage");
        b8.u_2 canMessageAdapter = b8.c_2.a(CanMessageAdapter.INSTANCE);
        CanMessage4 canMessage = data.canMessage;
        // This is an if/else rather than an early return because verificationBadges still has to
        // be written after canMessage.
        if (canMessage == null) {
            writer.O0();
        } else {
            canMessageAdapter.n(writer, context, canMessage);
        }
        writer.a0("verificationBadges");
        b8.u_2 badgeAdapter = b8.c_2.a(AwardedBadgeAdapter.INSTANCE);
        jf.d_2 badgeListAdapter = new jf.d_2(badgeAdapter, 6);
        List badges = data.verificationBadges;
        // verificationBadges is the last key, so returning here ends the method. A key added after
        // it would be skipped whenever the list is null.
        if (badges == null) {
            writer.O0();
            return;
        }
        badgeListAdapter.n(writer, context, badges);
    }
}
