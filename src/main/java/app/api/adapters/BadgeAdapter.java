package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.VerificationBadge6;

/**
 * Reads and writes VerificationBadge6. All seven fields are optional strings read through the same
 * adapter, so nothing is checked before building.
 */
public final class BadgeAdapter implements b8.a_2 {
    public static final BadgeAdapter INSTANCE = new BadgeAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "badgeType", "icon", "color", "description", "awardedAt"});


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        String id = null;
        String name = null;
        String badgeType = null;
        String icon = null;
        String color = null;
        String description = null;
        String awardedAt = null;
        while (true) {
            // Case numbers follow FIELD_NAMES order, from 0 for id through 6 for awardedAt. Keep
            // the list and the cases in step.
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    id = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                case 1:
                    name = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                case 2:
                    badgeType = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                case 3:
                    icon = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                case 4:
                    color = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                case 5:
                    description = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                case 6:
                    awardedAt = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                // Any other selection returns at once. An empty object gives a badge whose seven
                // fields are all null. A repeated key keeps its last value.
                default:
                    return new VerificationBadge6(id, name, badgeType, icon, color, description, awardedAt);
            }
        }
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        // Fields go out in FIELD_NAMES order, all through the one stringAdapter.
        VerificationBadge6 badge = (VerificationBadge6) value;
        writer.a0("id");
        b8.t_2 stringAdapter = b8.c_2.d;
        stringAdapter.n(writer, adapterContext, badge.id);
        writer.a0("name");
        stringAdapter.n(writer, adapterContext, badge.name);
        writer.a0("badgeType");
        stringAdapter.n(writer, adapterContext, badge.badgeType);
        writer.a0("icon");
        stringAdapter.n(writer, adapterContext, badge.icon);
        writer.a0("color");
        stringAdapter.n(writer, adapterContext, badge.color);
        writer.a0("description");
        stringAdapter.n(writer, adapterContext, badge.description);
        writer.a0("awardedAt");
        stringAdapter.n(writer, adapterContext, badge.awardedAt);
    }
}
