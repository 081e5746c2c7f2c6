package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.UserFollowers;
import live.social.UserFollowersData;

/**
 * Wraps a required userFollowers object, read by ResultPageAdapter, into UserFollowersData.
 */
public final class UserFollowersAdapter implements b8.a_2 {
    public static final UserFollowersAdapter INSTANCE = new UserFollowersAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "userFollowers");


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        UserFollowers userFollowers = null;
        // The loop ends at the first selection other than 0. A repeated key replaces the earlier
        // value.
        while (reader.L0(FIELD_NAMES) == 0) {
            userFollowers = (UserFollowers) b8.c_2.a(ResultPageAdapter.INSTANCE).m(reader, adapterContext);
        }
        // A missing userFollowers is reported to ab.d_2.B. The throw null stops the method if that
        // call returns.
        if (userFollowers != null) {
            return new UserFollowersData(userFollowers);
        }
        ab.d_2.B(reader, "userFollowers");
        throw null;
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        UserFollowersData data = (UserFollowersData) value;
        writer.a0("userFollowers");
        b8.c_2.a(ResultPageAdapter.INSTANCE).n(writer, adapterContext, data.userFollowers);
    }
}
