package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.CanMessage3;

/**
 * Same keys and rules as CanMessageAdapter, but builds CanMessage3. The two are separate classes,
 * so a change to one does not reach the other.
 */
public final class MessageEligibilityAdapter implements b8.a_2 {
    public static final MessageEligibilityAdapter INSTANCE = new MessageEligibilityAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"canMessage", "reason"});

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        Boolean canMessage = null;
        String reason = null;

        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    // canMessage is required; reason may stay null.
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
                    return new CanMessage3(canMessage, reason);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        CanMessage3 data = (CanMessage3) value;
        writer.a0("canMessage");
        b8.c_2.c.n(writer, context, data.canMessage);
        writer.a0("reason");
        b8.c_2.d.n(writer, context, data.reason);
    }
}
