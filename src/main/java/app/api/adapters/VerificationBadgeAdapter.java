package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.VerificationBadge4;

/**
 * Reads one badge with no required field. An empty object gives a VerificationBadge4 with id,
 * badgeType and icon all null.
 */
public final class VerificationBadgeAdapter implements b8.a_2 {
    public static final VerificationBadgeAdapter INSTANCE = new VerificationBadgeAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "badgeType", "icon"});

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        String id = null;
        String badgeType = null;
        String icon = null;

        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    id = (String) b8.c_2.d.m(reader, context);
                    break;
                }
                case 1: {
                    badgeType = (String) b8.c_2.d.m(reader, context);
                    break;
                }
                case 2: {
                    icon = (String) b8.c_2.d.m(reader, context);
                    break;
                }
                default: {
                    // Unlike the other adapters, nothing is checked before construction, so a
                    // missing key never raises an error here.
                    return new VerificationBadge4(id, badgeType, icon);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        VerificationBadge4 data = (VerificationBadge4) value;
        writer.a0("id");
        b8.c_2.d.n(writer, context, data.id);
        writer.a0("badgeType");
        b8.c_2.d.n(writer, context, data.badgeType);
        writer.a0("icon");
        b8.c_2.d.n(writer, context, data.icon);
    }
}
