package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.User2;

/** JSON adapter for {@link User2}. */
public final class UserSummaryAdapter implements b8.a_2 {
    public static final UserSummaryAdapter INSTANCE = new UserSummaryAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "id", "username", "fullName", "avatarUrl");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        String id = null;
        String username = null;
        String fullName = null;
        String avatarUrl = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    // id, username and fullName are read with nextString, and all three are
                    // required. avatarUrl alone goes through b8.c_2.d and is never checked.
                    id = reader.nextString();
                    break;
                case 1:
                    username = reader.nextString();
                    break;
                case 2:
                    fullName = reader.nextString();
                    break;
                case 3:
                    avatarUrl = (String) b8.c_2.d.m(reader, ctx);
                    break;
                default:
                    // The checks run in this order, so when several keys are missing the error
                    // names the first of id, username, fullName.
                    if (id == null) {
                        ab.d_2.B(reader, "id");
                        throw null;
                    }
                    if (username == null) {
                        ab.d_2.B(reader, "username");
                        throw null;
                    }
                    if (fullName == null) {
                        ab.d_2.B(reader, "fullName");
                        throw null;
                    }
                    return new User2(id, username, fullName, avatarUrl);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        User2 user = (User2) v;
        writer.a0("id");
        // The required fields are written directly with n0, matching how m reads them.
        writer.n0(user.id);
        writer.a0("username");
        writer.n0(user.username);
        writer.a0("fullName");
        writer.n0(user.fullName);
        writer.a0("avatarUrl");
        b8.c_2.d.n(writer, ctx, user.avatarUrl);
    }
}
