package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.CanMessage2;

/**
 * Reads CanMessage2. canMessage is a required boolean and reason is an optional string.
 */
public final class MessagingPermissionAdapter implements b8.a_2 {
    public static final MessagingPermissionAdapter INSTANCE = new MessagingPermissionAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"canMessage", "reason"});


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        // Boxed so that an absent canMessage can be told apart from false. It is unboxed only
        // after the null check.
        Boolean canMessage = null;
        String reason = null;
        while (true) {
            int selectName = reader.L0(FIELD_NAMES);
            if (selectName == 0) {
                canMessage = Boolean.valueOf(reader.nextBoolean());
            } else if (selectName != 1) {
                if (canMessage != null) {
                    return new CanMessage2(canMessage.booleanValue(), reason);
                }
                ab.d_2.B(reader, "canMessage");
                throw null;
            } else {
                reason = (String) b8.c_2.d.m(reader, adapterContext);
            }
        }
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        CanMessage2 permission = (CanMessage2) value;
        writer.a0("canMessage");
        // canMessage is a primitive here, so it is boxed again only to pass it to b8.c_2.c.
        b8.c_2.c.n(writer, adapterContext, Boolean.valueOf(permission.canMessage));
        writer.a0("reason");
        b8.c_2.d.n(writer, adapterContext, permission.reason);
    }
}
