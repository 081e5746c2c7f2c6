package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.UserFollowing;
import live.social.UserFollowingData;

/** JSON adapter for {@link UserFollowingData}. */
public final class UserFollowingAdapter implements b8.a_2 {
    public static final UserFollowingAdapter INSTANCE = new UserFollowingAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userFollowing");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        UserFollowing userFollowing = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    userFollowing = (UserFollowing) b8.c_2.a(UserPageAdapter.INSTANCE).m(reader, ctx);
                    break;
                default:
                    // userFollowing is required, so an object without that key fails here instead
                    // of yielding data with a null page.
                    if (userFollowing == null) {
                        ab.d_2.B(reader, "userFollowing");
                        throw null;
                    }
                    return new UserFollowingData(userFollowing);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        UserFollowingData data = (UserFollowingData) v;
        writer.a0("userFollowing");
        // There is no null check because m never builds a UserFollowingData with a null
        // userFollowing.
        b8.c_2.a(UserPageAdapter.INSTANCE).n(writer, ctx, data.userFollowing);
    }
}
