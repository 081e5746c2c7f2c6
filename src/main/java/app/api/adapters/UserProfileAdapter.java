package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.CanMessageStatus;
import live.social.UserProfile3;
import live.social.VerificationBadgeDetail;

/** JSON adapter for {@link UserProfile3}. */
public final class UserProfileAdapter implements b8.a_2 {
    public static final UserProfileAdapter INSTANCE = new UserProfileAdapter();

    /**
     * Case numbers in m are indices into this list, from 0 "id" to 18 "verificationBadges", and n
     * writes the same names in the same order. Inserting a name shifts every later case.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "id", "username", "fullName", "bio", "avatarUrl", "coverUrl",
            "dateOfBirth", "gender", "isPrivate", "isVerified", "followersCount",
            "followingCount", "postsCount", "isFollowed", "isFollowPending", "isFollowing", "hasPendingRequest", "canMessage",
            "verificationBadges");

    @Override
    @SuppressWarnings("unchecked")
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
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
        CanMessageStatus canMessage = null;
        List<VerificationBadgeDetail> verificationBadges = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    id = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 1:
                    // username is the one value read with nextString. It is also the only key
                    // whose absence fails at the end; every other field, id included, may stay
                    // null.
                    username = reader.nextString();
                    break;
                case 2:
                    fullName = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 3:
                    bio = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 4:
                    avatarUrl = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 5:
                    coverUrl = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 6:
                    dateOfBirth = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 7:
                    gender = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 8:
                    isPrivate = (Boolean) b8.c_2.g.m(reader, ctx);
                    break;
                case 9:
                    isVerified = (Boolean) b8.c_2.g.m(reader, ctx);
                    break;
                case 10:
                    followersCount = (Integer) b8.c_2.f.m(reader, ctx);
                    break;
                case 11:
                    followingCount = (Integer) b8.c_2.f.m(reader, ctx);
                    break;
                case 12:
                    postsCount = (Integer) b8.c_2.f.m(reader, ctx);
                    break;
                case 13:
                    isFollowed = (Boolean) b8.c_2.g.m(reader, ctx);
                    break;
                case 14:
                    isFollowPending = (Boolean) b8.c_2.g.m(reader, ctx);
                    break;
                case 15:
                    isFollowing = (Boolean) b8.c_2.g.m(reader, ctx);
                    break;
                case 16:
                    hasPendingRequest = (Boolean) b8.c_2.g.m(reader, ctx);
                    break;
                case 17: {
                    // A JSON null is skipped before the adapter is reached. This means canMessage
                    // ends up null both when the key holds null and when the key is absent.
                    b8.u_2 canMessageAdapter = b8.c_2.a(MessagePermissionAdapter.INSTANCE);
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        canMessage = null;
                    } else {
                        canMessage = (CanMessageStatus) canMessageAdapter.m(reader, ctx);
                    }
                    break;
                }
                case 18: {
                    b8.u_2 badgeAdapter = b8.c_2.a(BadgeAdapter2.INSTANCE);
                    // The badge list follows the same rule: null or absent both leave
                    // verificationBadges null, and only a non-null value reaches badgeListAdapter.
                    jf.d_2 badgeListAdapter = new jf.d_2(badgeAdapter, 6);
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        verificationBadges = null;
                    } else {
                        verificationBadges = (List<VerificationBadgeDetail>) badgeListAdapter.m(reader, ctx);
                    }
                    break;
                }
                default:
                    // This check runs after the loop, so the keys may arrive in any order. A
                    // repeated key keeps its last value.
                    if (username == null) {
                        ab.d_2.B(reader, "username");
                        throw null;
                    }
                    return new UserProfile3(
                            id, username, fullName, bio, avatarUrl, coverUrl,
                            dateOfBirth, gender, isPrivate, isVerified, followersCount,
                            followingCount, postsCount, isFollowed, isFollowPending, isFollowing, hasPendingRequest, canMessage,
                            verificationBadges);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        UserProfile3 profile = (UserProfile3) v;
        writer.a0("id");
        b8.c_2.d.n(writer, ctx, profile.id);
        writer.a0("username");
        // username is written directly with n0 instead of through b8.c_2.d, mirroring its required
        // read in m.
        writer.n0(profile.username);
        writer.a0("fullName");
        b8.c_2.d.n(writer, ctx, profile.fullName);
        writer.a0("bio");
        b8.c_2.d.n(writer, ctx, profile.bio);
        writer.a0("avatarUrl");
        b8.c_2.d.n(writer, ctx, profile.avatarUrl);
        writer.a0("coverUrl");
        b8.c_2.d.n(writer, ctx, profile.coverUrl);
        writer.a0("dateOfBirth");
        b8.c_2.d.n(writer, ctx, profile.dateOfBirth);
        writer.a0("gender");
        b8.c_2.d.n(writer, ctx, profile.gender);
        writer.a0("isPrivate");
        b8.c_2.g.n(writer, ctx, profile.isPrivate);
        writer.a0("isVerified");
        b8.c_2.g.n(writer, ctx, profile.isVerified);
        writer.a0("followersCount");
        b8.c_2.f.n(writer, ctx, profile.followersCount);
        writer.a0("followingCount");
        b8.c_2.f.n(writer, ctx, profile.followingCount);
        writer.a0("postsCount");
        b8.c_2.f.n(writer, ctx, profile.postsCount);
        writer.a0("isFollowed");
        b8.c_2.g.n(writer, ctx, profile.isFollowed);
        writer.a0("isFollowPending");
        b8.c_2.g.n(writer, ctx, profile.isFollowPending);
        writer.a0("isFollowing");
        b8.c_2.g.n(writer, ctx, profile.isFollowing);
        writer.a0("hasPendingRequest");
        b8.c_2.g.n(writer, ctx, profile.hasPendingRequest);
        writer.a0("canMessage");
        b8.u_2 canMessageAdapter = b8.c_2.a(MessagePermissionAdapter.INSTANCE);
        CanMessageStatus canMessage = profile.canMessage;
        // This uses an else rather than a return, because verificationBadges still has to be
        // written after a null canMessage.
        if (canMessage == null) {
            writer.O0();
        } else {
            canMessageAdapter.n(writer, ctx, canMessage);
        }
        writer.a0("verificationBadges");
        b8.u_2 badgeAdapter = b8.c_2.a(BadgeAdapter2.INSTANCE);
        jf.d_2 badgeListAdapter = new jf.d_2(badgeAdapter, 6);
        List<VerificationBadgeDetail> verificationBadges = profile.verificationBadges;
        // The return skips nothing only because verificationBadges is the last field. A field
        // added after it would need the else form used for canMessage.
        if (verificationBadges == null) {
            writer.O0();
            return;
        }
        badgeListAdapter.n(writer, ctx, verificationBadges);
    }
}
