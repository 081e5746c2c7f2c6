package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.CanMessage4;

/**
 * Decodes into CanMessage4; ProfileDetailsAdapter uses it for its nested canMessage object.
 * MessageEligibilityAdapter reads the same keys but builds CanMessage3.
 */
public final class CanMessageAdapter implements b8.a_2 {
    public static final CanMessageAdapter INSTANCE = new CanMessageAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"canMessage", "reason"});

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        Boolean canMessage = null;
        String reason = null;

        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    canMessage = reader.nextBoolean();
                    break;
                }
                case 1: {
                    reason = (String) b8.c_2.d.m(reader, context);
                    break;
                }
                default: {
                    if (canMessage == null) {
                        // reports the missing required field
                        ab.d_2.B(reader, "canMessage");
                        throw null;
                    }
                    // reason may be null. Only canMessage is required.
                    return new CanMessage4(canMessage, reason);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        CanMessage4 data = (CanMessage4) value;
        writer.a0("canMessage");
        b8.c_2.c.n(writer, context, data.canMessage);
        writer.a0("reason");
        b8.c_2.d.n(writer, context, data.reason);
    }
}
