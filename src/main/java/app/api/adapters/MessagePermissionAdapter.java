package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.CanMessageStatus;

/** JSON adapter for {@link CanMessageStatus}. */
public final class MessagePermissionAdapter implements b8.a_2 {
    /**
     * The class holds no instance state, so one shared instance serves every nested use of this
     * type.
     */
    public static final MessagePermissionAdapter INSTANCE = new MessagePermissionAdapter();

    /**
     * Case numbers in m are positions in this list: 0 is "canMessage" and 1 is "reason".
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "canMessage", "reason");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        Boolean canMessage = null;
        String reason = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    canMessage = reader.nextBoolean();
                    break;
                case 1:
                    reason = (String) b8.c_2.d.m(reader, ctx);
                    break;
                default:
                    // Only canMessage is required. reason may stay null when its key is absent,
                    // and a repeated key keeps its last value.
                    if (canMessage == null) {
                        ab.d_2.B(reader, "canMessage");
                        throw null;
                    }
                    return new CanMessageStatus(canMessage, reason);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        CanMessageStatus msgStatus = (CanMessageStatus) v;
        writer.a0("canMessage");
        b8.c_2.c.n(writer, ctx, msgStatus.canMessage);
        writer.a0("reason");
        b8.c_2.d.n(writer, ctx, msgStatus.reason);
    }
}
