package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.FollowedByYouFollow2;
import live.social.User2;

/** JSON adapter for {@link FollowedByYouFollow2}. */
public final class UserListAdapter implements b8.a_2 {
    public static final UserListAdapter INSTANCE = new UserListAdapter();

    /**
     * "count" is case 0 and "users" is case 1 in m; n writes them in the same order.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "count", "users");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        Integer count = null;
        List<User2> users = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    count = reader.nextInt();
                    break;
                case 1: {
                    b8.u_2 userAdapter = b8.c_2.a(UserSummaryAdapter.INSTANCE);
                    // A fresh list is made for each "users" key, so a repeated key replaces the
                    // earlier users instead of appending to them. An empty array gives an empty
                    // list, which passes the check below.
                    reader.beginArray();
                    users = new ArrayList<>();
                    while (reader.hasNext()) {
                        users.add((User2) userAdapter.m(reader, ctx));
                    }
                    reader.endArray();
                    break;
                }
                default:
                    // Both keys are required. count is checked first, so when both are absent the
                    // error names count.
                    if (count == null) {
                        ab.d_2.B(reader, "count");
                        throw null;
                    }
                    if (users == null) {
                        ab.d_2.B(reader, "users");
                        throw null;
                    }
                    return new FollowedByYouFollow2(count, users);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        FollowedByYouFollow2 obj = (FollowedByYouFollow2) v;
        writer.a0("count");
        b8.c_2.b.n(writer, ctx, obj.count);
        writer.a0("users");
        b8.u_2 userAdapter = b8.c_2.a(UserSummaryAdapter.INSTANCE);
        writer.beginArray();
        // There is no null check on users, since m never builds the object with a null list.
        for (Object user : obj.users) {
            userAdapter.n(writer, ctx, user);
        }
        writer.endArray();
    }
}
