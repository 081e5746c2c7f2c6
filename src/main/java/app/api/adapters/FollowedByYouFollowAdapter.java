package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.FollowedByYouFollow2;
import live.social.FollowedByYouResult;

/** JSON adapter for {@link FollowedByYouResult}. */
public final class FollowedByYouFollowAdapter implements b8.a_2 {
    public static final FollowedByYouFollowAdapter INSTANCE = new FollowedByYouFollowAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("followedByYouFollow");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        FollowedByYouFollow2 byFollow = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    b8.u_2 listAdapter = b8.c_2.a(UserListAdapter.INSTANCE);
                    // A JSON null and an absent key both leave byFollow null. Unlike userFollowing
                    // in UserFollowingAdapter, this field is optional.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        byFollow = null;
                    } else {
                        byFollow = (FollowedByYouFollow2) listAdapter.m(reader, ctx);
                    }
                    break;
                }
                default:
                    return new FollowedByYouResult(byFollow);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        FollowedByYouResult result = (FollowedByYouResult) v;
        writer.a0("followedByYouFollow");
        b8.u_2 listAdapter = b8.c_2.a(UserListAdapter.INSTANCE);
        FollowedByYouFollow2 byFollow = result.followedByYouFollow;
        // The null branch calls O0 instead of the list adapter. Returning early skips nothing only
        // while this stays the last field.
        if (byFollow == null) {
            writer.O0();
            return;
        }
        listAdapter.n(writer, ctx, byFollow);
    }
}
