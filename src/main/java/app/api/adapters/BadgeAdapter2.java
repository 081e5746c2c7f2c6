package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.VerificationBadgeDetail;

/** JSON adapter for {@link VerificationBadgeDetail}. */
public final class BadgeAdapter2 implements b8.a_2 {
    public static final BadgeAdapter2 INSTANCE = new BadgeAdapter2();

    /**
     * Case numbers in m are positions in this list, from 0 "id" to 6 "awardedAt"; n writes the
     * same seven keys in this order.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "id", "name", "badgeType", "icon", "color", "description", "awardedAt");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        String id = null;
        String name = null;
        String badgeType = null;
        String icon = null;
        String color = null;
        String description = null;
        String awardedAt = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    // Every field goes through b8.c_2.d and none is checked. An empty object
                    // therefore yields a badge whose seven fields are all null.
                    id = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 1:
                    name = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 2:
                    badgeType = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 3:
                    icon = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 4:
                    color = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 5:
                    description = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 6:
                    awardedAt = (String) b8.c_2.d.m(reader, ctx);
                    break;
                default:
                    // There are no required-field checks, so unlike the other adapters, reaching
                    // the end of the object never fails. A repeated key keeps its last value.
                    return new VerificationBadgeDetail(id, name, badgeType, icon, color, description, awardedAt);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        VerificationBadgeDetail badge = (VerificationBadgeDetail) v;
        writer.a0("id");
        b8.c_2.d.n(writer, ctx, badge.id);
        writer.a0("name");
        b8.c_2.d.n(writer, ctx, badge.name);
        writer.a0("badgeType");
        b8.c_2.d.n(writer, ctx, badge.badgeType);
        writer.a0("icon");
        b8.c_2.d.n(writer, ctx, badge.icon);
        writer.a0("color");
        b8.c_2.d.n(writer, ctx, badge.color);
        writer.a0("description");
        b8.c_2.d.n(writer, ctx, badge.description);
        writer.a0("awardedAt");
        b8.c_2.d.n(writer, ctx, badge.awardedAt);
    }
}
