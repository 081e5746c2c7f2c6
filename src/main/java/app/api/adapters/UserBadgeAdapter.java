package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.VerificationBadgeRef;

/**
 * Reads and writes VerificationBadgeRef. None of id, badgeType or icon is required, so a badge
 * with all three null can be built.
 */
public final class UserBadgeAdapter implements b8.a_2 {
    public static final UserBadgeAdapter INSTANCE = new UserBadgeAdapter();
    public static final List fieldNames = CollectionsKt.listOf("id", "badgeType", "icon");

    @Override
    public final Object m(f8.e_2 jsonReader, b8.j_2 adapterContext) {
        String stringValue = null;
        String stringValue2 = null;
        String stringValue3 = null;

        while (true) {
            // Branches 0, 1 and 2 follow fieldNames order, and any other result returns at once. A
            // repeated key keeps the last value.
            int selectName = jsonReader.L0(fieldNames);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        return new VerificationBadgeRef(stringValue, stringValue2, stringValue3);
                    }
                    stringValue3 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                } else {
                    stringValue2 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                }
            } else {
                stringValue = (String) b8.c_2.d.m(jsonReader, adapterContext);
            }
        }
    }

    @Override
    public final void n(f8.f_2 jsonWriter, b8.j_2 adapterContext, Object obj) {
        VerificationBadgeRef badge = (VerificationBadgeRef) obj;
        
        jsonWriter.a0("id");
        b8.c_2.d.n(jsonWriter, adapterContext, badge.id);
        
        jsonWriter.a0("badgeType");
        b8.c_2.d.n(jsonWriter, adapterContext, badge.badgeType);
        
        jsonWriter.a0("icon");
        b8.c_2.d.n(jsonWriter, adapterContext, badge.icon);
    }
}
