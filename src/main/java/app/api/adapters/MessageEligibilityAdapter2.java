package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.CanMessageStatus2;

/**
 * Reads and writes CanMessageStatus2. canMessage is required when reading; reason is optional and
 * may be null.
 */
public final class MessageEligibilityAdapter2 implements b8.a_2 {
    public static final MessageEligibilityAdapter2 INSTANCE = new MessageEligibilityAdapter2();
    public static final List fieldNames = CollectionsKt.listOf("canMessage", "reason");

    @Override
    public final Object m(f8.e_2 jsonReader, b8.j_2 adapterContext) {
        Boolean bl = null;
        String str = null;

        while (true) {
            int selectName = jsonReader.L0(fieldNames);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Any result other than 0 or 1 ends the loop. Without canMessage the object is
                    // never built, because throw null follows the call.
                    if (bl != null) {
                        return new CanMessageStatus2(bl, str);
                    }
                    ab.d_2.B(jsonReader, "canMessage");
                    throw null;
                }
                str = (String) b8.c_2.d.m(jsonReader, adapterContext);
            } else {
                b8.b_2 adapter = b8.c_2.a;
                bl = Boolean.valueOf(jsonReader.nextBoolean());
            }
        }
    }

    @Override
    public final void n(f8.f_2 jsonWriter, b8.j_2 adapterContext, Object obj) {
        CanMessageStatus2 eligibility = (CanMessageStatus2) obj;
        
        jsonWriter.a0("canMessage");
        b8.c_2.c.n(jsonWriter, adapterContext, eligibility.canMessage);
        
        jsonWriter.a0("reason");
        b8.c_2.d.n(jsonWriter, adapterContext, eligibility.reason);
    }
}
