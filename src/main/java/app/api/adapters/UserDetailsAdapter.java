/*
 * Converts UpdatedProfileUser to and from a flat JSON object of profile fields. fromJson collects
 * each value into a local slot chosen by the name's position in fieldNames and builds the user
 * when selectName returns an index past the list, refusing to build one without a username. toJson
 * writes every key in the same fixed order, emitting null for absent optional values, so its
 * output can be read back by fromJson.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.UpdatedProfileUser;

/**
 * Maps UpdatedProfileUser to fourteen JSON keys: ten strings, then four integers. Only username is
 * required; the rest may be missing or null.
 */
public final class UserDetailsAdapter implements Adapter {
    public static final UserDetailsAdapter INSTANCE = new UserDetailsAdapter();
    /**
     * The order of this list is the contract with the switch in fromJson: selectName returns a
     * name's position here, so "username" gives 1 and "hostBadgeTier" gives 13. Inserting or
     * reordering a name means renumbering the cases and the constructor arguments together.
     */
    public static final List fieldNames = CollectionsKt.listOf("id", "username", "fullName", "bio", "avatarUrl", "dateOfBirth", "birthday", "gender", "location", "website", "gifterLevel", "gifterBadgeTier", "hostLevel", "hostBadgeTier");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        // The ten string slots follow fieldNames in order: stringValue is id, stringValue2 is
        // username, and so on up to stringValue10 for website.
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
        // intValue to intValue4 hold gifterLevel, gifterBadgeTier, hostLevel and hostBadgeTier.
        Integer intValue = null;
        Integer intValue2 = null;
        Integer intValue3 = null;
        Integer intValue4 = null;

        while (true) {
            // A key read twice overwrites its slot, so the last value wins.
            switch (jsonReader.selectName(fieldNames)) {
                case 0:
                    stringValue = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 1: {
                    // username uses nextString rather than the nullable adapter, matching its role
                    // as the one required field.
                    stringValue2 = jsonReader.nextString();
                    // getClass() throws a NullPointerException if nextString produced null, so
                    // stringValue2 is never set to null here.
                    stringValue2.getClass();
                    break;
                }
                case 2:
                    stringValue3 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 3:
                    stringValue4 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 4:
                    stringValue5 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 5:
                    stringValue6 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 6:
                    stringValue7 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 7:
                    stringValue8 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 8:
                    stringValue9 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 9:
                    stringValue10 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 10:
                    // Integer fields go through NullableIntAdapter, so a JSON null or a missing
                    // key both leave the slot null.
                    intValue = (Integer) Adapters.NullableIntAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 11:
                    intValue2 = (Integer) Adapters.NullableIntAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 12:
                    intValue3 = (Integer) Adapters.NullableIntAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 13:
                    intValue4 = (Integer) Adapters.NullableIntAdapter.fromJson(jsonReader, adapterContext);
                    break;
                // Any index outside 0 to 13, such as the end of the object, lands here and ends
                // the read.
                default:
                    if (stringValue2 != null) {
                        // Arguments follow fieldNames order; for {"username":"a","hostLevel":3}
                        // the result has username a, hostLevel 3 and every other field null.
                        return new UpdatedProfileUser(stringValue, stringValue2, stringValue3, stringValue4, stringValue5, stringValue6, stringValue7, stringValue8, stringValue9, stringValue10, intValue, intValue2, intValue3, intValue4);
                    }
                    Assertions.missingField(jsonReader, "username");
                    // If the call above returns, throw null still aborts, so no UpdatedProfileUser is
                    // built without a username.
                    throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object obj) throws java.io.IOException {
        // The cast fails with ClassCastException for any other type, so only UpdatedProfileUser
        // values may be passed.
        UpdatedProfileUser userDetails = (UpdatedProfileUser) obj;
        
        jsonWriter.name("id");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.id);
        
        jsonWriter.name("username");
        // username is written with value() directly, with no null branch, matching the required
        // read in case 1.
        jsonWriter.value(userDetails.username);
        
        jsonWriter.name("fullName");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.fullName);
        
        jsonWriter.name("bio");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.bio);
        
        jsonWriter.name("avatarUrl");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.avatarUrl);
        
        jsonWriter.name("dateOfBirth");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.dateOfBirth);
        
        jsonWriter.name("birthday");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.birthday);
        
        jsonWriter.name("gender");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.gender);
        
        jsonWriter.name("location");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.location);
        
        jsonWriter.name("website");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userDetails.website);
        
        jsonWriter.name("gifterLevel");
        // A null level or tier is written as JSON null rather than omitted, so all fourteen keys
        // always appear.
        Adapters.NullableIntAdapter.toJson(jsonWriter, adapterContext, userDetails.gifterLevel);
        
        jsonWriter.name("gifterBadgeTier");
        Adapters.NullableIntAdapter.toJson(jsonWriter, adapterContext, userDetails.gifterBadgeTier);
        
        jsonWriter.name("hostLevel");
        Adapters.NullableIntAdapter.toJson(jsonWriter, adapterContext, userDetails.hostLevel);
        
        jsonWriter.name("hostBadgeTier");
        Adapters.NullableIntAdapter.toJson(jsonWriter, adapterContext, userDetails.hostBadgeTier);
    }
}
