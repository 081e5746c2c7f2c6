package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.UserFollowingData2;
import live.social.UserFollowingPage;

/**
 * Top-level wrapper for userFollowing. The nested page is required and decoded by
 * UserFollowingPageAdapter.
 */
public final class UserFollowingQueryAdapter implements b8.a_2 {
    public static final UserFollowingQueryAdapter INSTANCE = new UserFollowingQueryAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userFollowing");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        UserFollowingPage userFollowing = null;

        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    userFollowing = (UserFollowingPage) b8.c_2.a(UserFollowingPageAdapter.INSTANCE).m(reader, context);
                    break;
                }
                default: {
                    // Input without the userFollowing key reaches this check still null, and
                    // UserFollowingData2 is never built.
                    if (userFollowing == null) {
                        // reports the missing required field
                        ab.d_2.B(reader, "userFollowing");
                        throw null;
                    }
                    return new UserFollowingData2(userFollowing);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        UserFollowingData2 data = (UserFollowingData2) value;
        writer.a0("userFollowing");
        b8.c_2.a(UserFollowingPageAdapter.INSTANCE).n(writer, context, data.userFollowing);
    }
}
