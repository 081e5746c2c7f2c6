package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.UserSummary3;

/**
 * Maps UserSummary3 to nine JSON keys. Only username is required; every other field may be absent
 * or null.
 */
public final class UserProfileAdapter3 implements b8.a_2 {
    public static final UserProfileAdapter3 INSTANCE = new UserProfileAdapter3();
    public static final List fieldNames = CollectionsKt.listOf("id", "username", "fullName", "avatarUrl", "isVerified", "isFollowed", "isPrivate", "bio", "verificationBadges");

    @Override
    public final Object m(f8.e_2 jsonReader, b8.j_2 adapterContext) {
        String stringValue = null;
        String stringValue2 = null;
        String stringValue3 = null;
        String stringValue4 = null;
        Boolean booleanValue = null;
        Boolean booleanValue2 = null;
        Boolean booleanValue3 = null;
        String stringValue5 = null;
        List listValue = null;

        while (true) {
            // Case numbers are positions in fieldNames, so adding or reordering names must move
            // the cases with them. A repeated key overwrites the earlier value.
            switch (jsonReader.L0(fieldNames)) {
                case 0:
                    stringValue = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 1: {
                    b8.b_2 stringAdapter = b8.c_2.a;
                    stringValue2 = jsonReader.nextString();
                    // getClass() throws NullPointerException on a null reference, so username is
                    // never stored as null.
                    stringValue2.getClass();
                    break;
                }
                case 2:
                    stringValue3 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 3:
                    stringValue4 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 4:
                    booleanValue = (Boolean) b8.c_2.g.m(jsonReader, adapterContext);
                    break;
                case 5:
                    booleanValue2 = (Boolean) b8.c_2.g.m(jsonReader, adapterContext);
                    break;
                case 6:
                    booleanValue3 = (Boolean) b8.c_2.g.m(jsonReader, adapterContext);
                    break;
                case 7:
                    stringValue5 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 8: {
                    b8.u_2 adapter = b8.c_2.a(UserBadgeAdapter.INSTANCE);
                    jf.d_2 listAdapter = new jf.d_2(adapter, 6);
                    // A JSON null for verificationBadges stays null rather than becoming an empty
                    // list. An empty array still goes through listAdapter.
                    if (jsonReader.peek() == f8.d_2.NULL) {
                        jsonReader.skipValue();
                        listValue = null;
                    } else {
                        listValue = (List) listAdapter.m(jsonReader, adapterContext);
                    }
                    break;
                }
                default:
                    // This is reached for any result outside 0 to 8. The object is returned only
                    // once username has been read.
                    if (stringValue2 != null) {
                        return new UserSummary3(stringValue, stringValue2, stringValue3, stringValue4, booleanValue, booleanValue2, booleanValue3, stringValue5, listValue);
                    }
                    ab.d_2.B(jsonReader, "username");
                    // If the call above returns, throw null still aborts, so no UserSummary3 is
                    // built without a username.
                    throw null;
            }
        }
    }

    @Override
    public final void n(f8.f_2 jsonWriter, b8.j_2 adapterContext, Object obj) {
        UserSummary3 userSummary = (UserSummary3) obj;
        
        jsonWriter.a0("id");
        b8.c_2.d.n(jsonWriter, adapterContext, userSummary.id);
        
        jsonWriter.a0("username");
        // username goes straight to the writer rather than through the shared adapter. m never
        // builds a summary with a null username.
        jsonWriter.n0(userSummary.username);
        
        jsonWriter.a0("fullName");
        b8.c_2.d.n(jsonWriter, adapterContext, userSummary.fullName);
        
        jsonWriter.a0("avatarUrl");
        b8.c_2.d.n(jsonWriter, adapterContext, userSummary.avatarUrl);
        
        jsonWriter.a0("isVerified");
        b8.c_2.g.n(jsonWriter, adapterContext, userSummary.isVerified);
        
        jsonWriter.a0("isFollowed");
        b8.c_2.g.n(jsonWriter, adapterContext, userSummary.isFollowed);
        
        jsonWriter.a0("isPrivate");
        b8.c_2.g.n(jsonWriter, adapterContext, userSummary.isPrivate);
        
        jsonWriter.a0("bio");
        b8.c_2.d.n(jsonWriter, adapterContext, userSummary.bio);
        
        jsonWriter.a0("verificationBadges");
        b8.u_2 adapter = b8.c_2.a(UserBadgeAdapter.INSTANCE);
        jf.d_2 listAdapter = new jf.d_2(adapter, 6);
        List badges = userSummary.verificationBadges;
        // A null badge list bypasses listAdapter, mirroring the null handling in m.
        if (badges != null) {
            listAdapter.n(jsonWriter, adapterContext, badges);
        } else {
            jsonWriter.O0();
        }
    }
}
