package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.UpdateProfile;
import live.social.UserProfile4;

/**
 * Reads and writes UpdateProfile under the keys success, message and user. Only success is
 * required when reading.
 */
public final class SessionResponseAdapter implements b8.a_2 {
    public static final SessionResponseAdapter INSTANCE = new SessionResponseAdapter();
    public static final List fieldNames = CollectionsKt.listOf("success", "message", "user");

    @Override
    public final Object m(f8.e_2 jsonReader, b8.j_2 adapterContext) {
        Boolean bl = null;
        String str = null;
        UserProfile4 obj = null;
        while (true) {
            // The branches test 0, 1 and 2 in fieldNames order, so reordering that list changes
            // which field each branch reads.
            int selectName = jsonReader.L0(fieldNames);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        // Any other result ends the loop. The object is built only if success was
                        // seen; message and user may stay null.
                        if (bl != null) {
                            return new UpdateProfile(bl, str, obj);
                        }
                        ab.d_2.B(jsonReader, "success");
                        throw null;
                    }
                    b8.u_2 adapter = b8.c_2.a(UserDetailsAdapter.INSTANCE);
                    // An explicit JSON null is skipped and leaves user null, so it never reaches
                    // UserDetailsAdapter.
                    if (jsonReader.peek() == f8.d_2.NULL) {
                        jsonReader.skipValue();
                        obj = null;
                    } else {
                        obj = (UserProfile4) adapter.m(jsonReader, adapterContext);
                    }
                } else {
                    str = (String) b8.c_2.d.m(jsonReader, adapterContext);
                }
            } else {
                b8.b_2 adapter2 = b8.c_2.a;
                bl = Boolean.valueOf(jsonReader.nextBoolean());
            }
        }
    }

    @Override
    public final void n(f8.f_2 jsonWriter, b8.j_2 adapterContext, Object obj) {
        UpdateProfile sessionResponse = (UpdateProfile) obj;
        
        jsonWriter.a0("success");
        b8.c_2.c.n(jsonWriter, adapterContext, sessionResponse.success);
        
        jsonWriter.a0("message");
        b8.c_2.d.n(jsonWriter, adapterContext, sessionResponse.message);
        
        jsonWriter.a0("user");
        b8.u_2 nullSafeAdapter = b8.c_2.a(UserDetailsAdapter.INSTANCE);
        UserProfile4 userDetails = sessionResponse.user;
        // A null user bypasses the adapter, which matches how m reads an explicit null.
        if (userDetails != null) {
            nullSafeAdapter.n(jsonWriter, adapterContext, userDetails);
        } else {
            jsonWriter.O0();
        }
    }
}
