package app.feed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a VerificationBadge3. None of its fields is required.
 */
public final class BadgeDtoAdapter implements b8.a_2 {

    public static final BadgeDtoAdapter INSTANCE = new BadgeDtoAdapter();
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "badgeType", "icon"});

    @Override
    public final Object m(f8.e_2 reader, b8.j_2 context) {
        String icon = null;
        String id = null;
        String badgeType = null;
        while (true) {
            // Index 0, 1 or 2 selects id, badgeType or icon. Any other index ends the loop.
            int selection = reader.L0(fieldNames);
            if (selection != 0) {
                if (selection != 1) {
                    if (selection != 2) {
                        // The badge is built even when no field was read, giving all three values
                        // null.
                        return new VerificationBadge3(id, badgeType, icon);
                    }
                    b8.t_2 nullableString = b8.c_2.d;
                    icon = (String) nullableString.m(reader, context);
                } else {
                    b8.t_2 nullableString2 = b8.c_2.d;
                    badgeType = (String) nullableString2.m(reader, context);
                }
            } else {
                b8.t_2 nullableString3 = b8.c_2.d;
                id = (String) nullableString3.m(reader, context);
            }
        }
    }

    @Override
    public final void n(f8.f_2 writer, b8.j_2 context, Object value) {
        VerificationBadge3 badge = (VerificationBadge3) value;
        writer.a0("id");
        b8.t_2 nullableString = b8.c_2.d;
        nullableString.n(writer, context, badge.id);
        writer.a0("badgeType");
        b8.t_2 nullableString2 = b8.c_2.d;
        nullableString2.n(writer, context, badge.badgeType);
        writer.a0("icon");
        b8.t_2 nullableString3 = b8.c_2.d;
        nullableString3.n(writer, context, badge.icon);
    }
}
