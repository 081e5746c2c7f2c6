package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import live.social.UserSummary;

/**
 * Reads one user summary. username is the only required field; every other field stays null when
 * absent.
 */
public final class UserSummaryAdapter2 implements b8.a_2 {
    public static final UserSummaryAdapter2 INSTANCE = new UserSummaryAdapter2();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "avatarUrl", "isVerified", "isFollowed", "isPrivate", "bio", "verificationBadges"});

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        List verificationBadges = null;
        String id = null;
        String username = null;
        String fullName = null;
        String avatarUrl = null;
        Boolean isVerified = null;
        Boolean isFollowed = null;
        Boolean isPrivate = null;
        String bio = null;
        while (true) {
            // Case numbers are positions in FIELD_NAMES. Reordering the list without the cases
            // would store values under the wrong fields.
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
                    avatarUrl = (String) b8.c_2.d.m(reader, context);
                    break;
                case 4:
                    isVerified = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 5:
                    isFollowed = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 6:
                    isPrivate = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 7:
                    bio = (String) b8.c_2.d.m(reader, context);
                    break;
                case 8: {
                    b8.u_2 badgeAdapter = b8.c_2.a(VerificationBadgeAdapter.INSTANCE);
                    jf.d_2 badgeListAdapter = new jf.d_2(badgeAdapter, 6);
                    Object badges;
                    // A JSON null is skipped and kept as null instead of being passed to the list
                    // adapter. The writer's null branch mirrors this.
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
                    return new UserSummary(id, username, fullName, avatarUrl, isVerified, isFollowed, isPrivate, bio, verificationBadges);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        UserSummary data = (UserSummary) value;
        writer.a0("id");
        b8.c_2.d.n(writer, context, data.id);
        writer.a0("username");
        writer.n0(data.username);
        writer.a0("fullName");
        b8.c_2.d.n(writer, context, data.fullName);
        writer.a0("avatarUrl");
        b8.c_2.d.n(writer, context, data.avatarUrl);
        writer.a0("isVerified");
        b8.c_2.g.n(writer, context, data.isVerified);
        writer.a0("isFollowed");
        b8.c_2.g.n(writer, context, data.isFollowed);
        writer.a0("isPrivate");
        b8.c_2.g.n(writer, context, data.isPrivate);
        writer.a0("bio");
        b8.c_2.d.n(writer, context, data.bio);
        // verificationBadges is the last key, so the early return on null ends the method. A field
        // written after it would need an else branch instead.
        writer.a0("verificationBadges");
        b8.u_2 badgeAdapter = b8.c_2.a(VerificationBadgeAdapter.INSTANCE);
        jf.d_2 badgeListAdapter = new jf.d_2(badgeAdapter, 6);
        List badges = data.verificationBadges;
        if (badges == null) {
            writer.O0();
            return;
        }
        badgeListAdapter.n(writer, context, badges);
    }
}
