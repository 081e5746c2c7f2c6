package app.feed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a User4 with the same keys as UserAdapter2. Badges go through BadgeDtoAdapter,
 * and username is the required field.
 */
public final class UserDtoAdapter implements b8.a_2 {

    public static final UserDtoAdapter INSTANCE = new UserDtoAdapter();
    /**
     * Case numbers in m are positions in this list, so reorder both together. n writes in this
     * order too.
     */
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "username", "fullName", "avatarUrl", "isVerified", "verificationBadges", "isFollowed"});

    @Override
    public final Object m(f8.e_2 reader, b8.j_2 context) {
        Boolean isVerified = null;
        Boolean isFollowed = null;
        String id = null;
        String fullName = null;
        String avatarUrl = null;
        String username = null;
        List badges = null;
        while (true) {
            switch(reader.L0(fieldNames)) {
                case 0:
                    b8.t_2 nullableString = b8.c_2.d;
                    id = (String) nullableString.m(reader, context);
                    break;
                case 1:
                    b8.b_2 nonNullString = b8.c_2.a;
                    username = reader.nextString();
                    // Throws NullPointerException when nextString yields null, so a null username
                    // fails at once.
                    username.getClass();
                    break;
                case 2:
                    b8.t_2 nullableString2 = b8.c_2.d;
                    fullName = (String) nullableString2.m(reader, context);
                    break;
                case 3:
                    b8.t_2 nullableString3 = b8.c_2.d;
                    avatarUrl = (String) nullableString3.m(reader, context);
                    break;
                case 4:
                    b8.t_2 nullableBoolean = b8.c_2.g;
                    isVerified = (Boolean) nullableBoolean.m(reader, context);
                    break;
                case 5:
                    b8.u_2 badgesAdapter = b8.c_2.a(BadgeDtoAdapter.INSTANCE);
                    jf.d_2 badgesAdapterNullSafe = new jf.d_2(badgesAdapter, 6);
                    // A null badge list is consumed here and leaves badges null. The
                    // BadgeDtoAdapter list wrapper only sees present values.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        badges = (List) null;
                        break;
                    } else {
                        badges = (List) badgesAdapterNullSafe.m(reader, context);
                        break;
                    }
                case 6:
                    b8.t_2 nullableBoolean2 = b8.c_2.g;
                    isFollowed = (Boolean) nullableBoolean2.m(reader, context);
                    break;
                default:
                    if (username == null) {
                        // required field was absent
                        ab.d_2.B(reader, "username");
                        // Raises NullPointerException if B returns, so no User4 exists without a
                        // username.
                        throw null;
                    }
                    // The constructor begins with the two booleans, not the key order. Keep these
                    // positions when changing User4.
                    return new User4(isVerified, isFollowed, id, username, fullName, avatarUrl, badges);
            }
        }
    }

    @Override
    public final void n(f8.f_2 writer, b8.j_2 context, Object value) {
        User4 user = (User4) value;
        writer.a0("id");
        b8.t_2 nullableString = b8.c_2.d;
        nullableString.n(writer, context, user.id);
        writer.a0("username");
        // username is written without a null-handling adapter, relying on m always setting it.
        writer.n0(user.username);
        writer.a0("fullName");
        b8.t_2 nullableString2 = b8.c_2.d;
        nullableString2.n(writer, context, user.fullName);
        writer.a0("avatarUrl");
        b8.t_2 nullableString3 = b8.c_2.d;
        nullableString3.n(writer, context, user.avatarUrl);
        writer.a0("isVerified");
        b8.t_2 nullableBoolean = b8.c_2.g;
        nullableBoolean.n(writer, context, user.isVerified);
        writer.a0("verificationBadges");
        b8.u_2 badgesAdapter = b8.c_2.a(BadgeDtoAdapter.INSTANCE);
        jf.d_2 badgesAdapterNullSafe = new jf.d_2(badgesAdapter, 6);
        List badges = user.badges;
        if (badges == null) {
            writer.O0();
        } else {
            badgesAdapterNullSafe.n(writer, context, badges);
        }
        writer.a0("isFollowed");
        b8.t_2 nullableBoolean2 = b8.c_2.g;
        nullableBoolean2.n(writer, context, user.isFollowed);
    }
}
