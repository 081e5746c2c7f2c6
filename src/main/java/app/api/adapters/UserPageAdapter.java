package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.UserFollowing;
import live.social.UserProfile3;

/** JSON adapter for {@link UserFollowing}. */
public final class UserPageAdapter implements b8.a_2 {
    public static final UserPageAdapter INSTANCE = new UserPageAdapter();

    /**
     * Case 0 is "results", 1 is "nextCursor" and 2 is "hasMore"; n writes them in this same order.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "results", "nextCursor", "hasMore");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        List<UserProfile3> results = null;
        String nextCursor = null;
        Boolean hasMore = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    b8.u_2 profileAdapter = b8.c_2.a(UserProfileAdapter.INSTANCE);
                    // The list is created only once the key is seen. An empty array therefore
                    // passes the required check below while an absent key does not, and a repeated
                    // key replaces the earlier list.
                    reader.beginArray();
                    results = new ArrayList<>();
                    while (reader.hasNext()) {
                        results.add((UserProfile3) profileAdapter.m(reader, ctx));
                    }
                    reader.endArray();
                    break;
                }
                case 1:
                    nextCursor = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 2:
                    hasMore = (Boolean) b8.c_2.g.m(reader, ctx);
                    break;
                default:
                    // Only results is required. nextCursor and hasMore may stay null and reach
                    // UserFollowing as they are.
                    if (results == null) {
                        ab.d_2.B(reader, "results");
                        throw null;
                    }
                    return new UserFollowing(results, nextCursor, hasMore);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        UserFollowing page = (UserFollowing) v;
        writer.a0("results");
        b8.u_2 profileAdapter = b8.c_2.a(UserProfileAdapter.INSTANCE);
        writer.beginArray();
        // There is no null check on results, since m always supplies a non-null list.
        for (Object profile : page.results) {
            profileAdapter.n(writer, ctx, profile);
        }
        writer.endArray();
        writer.a0("nextCursor");
        b8.c_2.d.n(writer, ctx, page.nextCursor);
        writer.a0("hasMore");
        b8.c_2.g.n(writer, ctx, page.hasMore);
    }
}
