package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.UserProfile4;

/**
 * Maps UserProfile4 to fourteen JSON keys: ten strings, then four integers. Only username is
 * required; the rest may be missing or null.
 */
public final class UserDetailsAdapter implements b8.a_2 {
    public static final UserDetailsAdapter INSTANCE = new UserDetailsAdapter();
    public static final List fieldNames = CollectionsKt.listOf("id", "username", "fullName", "bio", "avatarUrl", "dateOfBirth", "birthday", "gender", "location", "website", "gifterLevel", "gifterBadgeTier", "hostLevel", "hostBadgeTier");

    @Override
    public final Object m(f8.e_2 jsonReader, b8.j_2 adapterContext) {
        String stringValue = null;
        String stringValue2 = null;
        String stringValue3 = null;
        String stringValue4 = null;
        String stringValue5 = null;
        String stringValue6 = null;
        String stringValue7 = null;
        String stringValue8 = null;
        String stringValue9 = null;
        String stringValue10 = null;
        Integer intValue = null;
        Integer intValue2 = null;
        Integer intValue3 = null;
        Integer intValue4 = null;

        while (true) {
            // Cases 0 to 13 follow fieldNames order, so the list and the switch must change
            // together. A later duplicate key replaces the earlier value.
            switch (jsonReader.L0(fieldNames)) {
                case 0:
                    stringValue = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 1: {
                    b8.b_2 stringAdapter = b8.c_2.a;
                    stringValue2 = jsonReader.nextString();
                    // getClass() throws NullPointerException on null, which rejects a username
                    // that is present but null.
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
                    stringValue5 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 5:
                    stringValue6 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 6:
                    stringValue7 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 7:
                    stringValue8 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 8:
                    stringValue9 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 9:
                    stringValue10 = (String) b8.c_2.d.m(jsonReader, adapterContext);
                    break;
                case 10:
                    intValue = (Integer) b8.c_2.f.m(jsonReader, adapterContext);
                    break;
                case 11:
                    intValue2 = (Integer) b8.c_2.f.m(jsonReader, adapterContext);
                    break;
                case 12:
                    intValue3 = (Integer) b8.c_2.f.m(jsonReader, adapterContext);
                    break;
                case 13:
                    intValue4 = (Integer) b8.c_2.f.m(jsonReader, adapterContext);
                    break;
                // Any result outside 0 to 13 ends the object. It is returned only when username
                // was seen.
                default:
                    if (stringValue2 != null) {
                        return new UserProfile4(stringValue, stringValue2, stringValue3, stringValue4, stringValue5, stringValue6, stringValue7, stringValue8, stringValue9, stringValue10, intValue, intValue2, intValue3, intValue4);
                    }
                    ab.d_2.B(jsonReader, "username");
                    // If the call above returns, throw null still aborts, so no UserProfile4 is
                    // built without a username.
                    throw null;
            }
        }
    }

    @Override
    public final void n(f8.f_2 jsonWriter, b8.j_2 adapterContext, Object obj) {
        UserProfile4 userDetails = (UserProfile4) obj;
        
        jsonWriter.a0("id");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.id);
        
        jsonWriter.a0("username");
        // username is written directly, without the shared adapter. m never produces a null
        // username.
        jsonWriter.n0(userDetails.username);
        
        jsonWriter.a0("fullName");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.fullName);
        
        jsonWriter.a0("bio");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.bio);
        
        jsonWriter.a0("avatarUrl");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.avatarUrl);
        
        jsonWriter.a0("dateOfBirth");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.dateOfBirth);
        
        jsonWriter.a0("birthday");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.birthday);
        
        jsonWriter.a0("gender");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.gender);
        
        jsonWriter.a0("location");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.location);
        
        jsonWriter.a0("website");
        b8.c_2.d.n(jsonWriter, adapterContext, userDetails.website);
        
        // The four integer fields use a different adapter from the strings, and a null level is
        // passed to it as is.
        jsonWriter.a0("gifterLevel");
        b8.c_2.f.n(jsonWriter, adapterContext, userDetails.gifterLevel);
        
        jsonWriter.a0("gifterBadgeTier");
        b8.c_2.f.n(jsonWriter, adapterContext, userDetails.gifterBadgeTier);
        
        jsonWriter.a0("hostLevel");
        b8.c_2.f.n(jsonWriter, adapterContext, userDetails.hostLevel);
        
        jsonWriter.a0("hostBadgeTier");
        b8.c_2.f.n(jsonWriter, adapterContext, userDetails.hostBadgeTier);
    }
}
