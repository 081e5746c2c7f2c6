package app.feed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a Community1, where id is required and name is optional.
 */
public final class IdNameAdapter implements b8.a_2 {

    public static final IdNameAdapter INSTANCE = new IdNameAdapter();
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object m(f8.e_2 reader, b8.j_2 context) {
        String id = null;
        String name = null;
        while (true) {
            int selection = reader.L0(fieldNames);
            if (selection != 0) {
                if (selection != 1) {
                    // Any index other than 0 or 1 ends reading. A missing id fails here before
                    // Community1 is built.
                    if (id == null) {
                        // required field was absent
                        ab.d_2.B(reader, "id");
                        throw null;
                    }
                    return new Community1(id, name);
                }
                b8.t_2 nullableString = b8.c_2.d;
                name = (String) nullableString.m(reader, context);
            } else {
                b8.b_2 nonNullString = b8.c_2.a;
                id = reader.nextString();
                // Throws NullPointerException if nextString returned null.
                id.getClass();
            }
        }
    }

    @Override
    public final void n(f8.f_2 writer, b8.j_2 context, Object value) {
        Community1 community = (Community1) value;
        writer.a0("id");
        b8.b_2 nonNullString = b8.c_2.a;
        writer.n0(community.id);
        writer.a0("name");
        b8.t_2 nullableString = b8.c_2.d;
        nullableString.n(writer, context, community.name);
    }
}
