package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.UserProfile2;
import live.social.UserProfileData;

/**
 * Top-level wrapper where userProfile is optional. An absent key and a JSON null both give a
 * UserProfileData holding null.
 */
public final class UserProfileQueryAdapter implements b8.a_2 {
    public static final UserProfileQueryAdapter INSTANCE = new UserProfileQueryAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userProfile");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        UserProfile2 userProfile = null;

        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    b8.u_2 profileAdapter = b8.c_2.a(UserProfileAdapter2.INSTANCE);
                    Object profile;
                    // A JSON null is skipped here rather than passed to UserProfileAdapter2.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        profile = null;
                    } else {
                        profile = profileAdapter.m(reader, context);
                    }
                    userProfile = (UserProfile2) profile;
                    break;
                }
                default:
                    return new UserProfileData(userProfile);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        UserProfileData data = (UserProfileData) value;
        writer.a0("userProfile");
        b8.u_2 profileAdapter = b8.c_2.a(UserProfileAdapter2.INSTANCE);
        UserProfile2 userProfile = data.userProfile;
        // userProfile is the only key, so returning after the null branch completes the write.
        if (userProfile == null) {
            writer.O0();
            return;
        }
        profileAdapter.n(writer, context, userProfile);
    }
}
