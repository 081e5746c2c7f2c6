/*
 * Converts a UserSummary3, made of a user's identity, three flags, a bio and an optional list of
 * verification badges, to and from JSON. fromJson gathers values by the name's index in fieldNames
 * and returns once selectName gives an index past the list, failing if username was never read;
 * each badge is handled by VerificationBadgeRefAdapter through an ObjectAdapter inside a
 * ListAdapter. toJson writes the nine keys in the same order, with explicit nulls for absent
 * values.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.UserSummary3;

public final class UserProfileAdapter3 implements Adapter {
    public static final UserProfileAdapter3 INSTANCE = new UserProfileAdapter3();
    /**
     * Positions here drive the switch below: id 0, username 1, fullName 2, avatarUrl 3, isVerified
     * 4, isFollowed 5, isPrivate 6, bio 7, verificationBadges 8.
     */
    public static final List fieldNames = CollectionsKt.listOf("id", "username", "fullName", "avatarUrl", "isVerified", "isFollowed", "isPrivate", "bio", "verificationBadges");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        String stringValue = null;
        String stringValue2 = null;
        String stringValue3 = null;
        String stringValue4 = null;
        // booleanValue to booleanValue3 are isVerified, isFollowed and isPrivate; stringValue5 is
        // bio.
        Boolean booleanValue = null;
        Boolean booleanValue2 = null;
        Boolean booleanValue3 = null;
        String stringValue5 = null;
        List listValue = null;

        while (true) {
            switch (jsonReader.selectName(fieldNames)) {
                case 0:
                    stringValue = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 1: {
                    stringValue2 = jsonReader.nextString();
                    // getClass() throws NullPointerException if nextString gave null, keeping the
                    // required username non-null.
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
                    // The flags are nullable, so a missing or null flag stays null rather than
                    // false.
                    booleanValue = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 5:
                    booleanValue2 = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 6:
                    booleanValue3 = (Boolean) Adapters.NullableBooleanAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 7:
                    stringValue5 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                    break;
                case 8: {
                    ObjectAdapter adapter = new ObjectAdapter(VerificationBadgeRefAdapter.INSTANCE, false);
                    ListAdapter listAdapter = new ListAdapter(adapter);
                    // A JSON null for the badge list is skipped and kept as null, while an empty
                    // array yields an empty list, so the two cases stay distinct in UserSummary3.
                    if (jsonReader.peek() == JsonReader.Token.NULL) {
                        jsonReader.skipValue();
                        listValue = null;
                    } else {
                        // ListAdapter reads the array and hands each element to the ObjectAdapter,
                        // which reads one badge object.
                        listValue = (List) listAdapter.fromJson(jsonReader, adapterContext);
                    }
                    break;
                }
                default:
                    // Only username is required; for example {"username":"a","isPrivate":true}
                    // returns a summary with isPrivate true and all other fields null.
                    if (stringValue2 != null) {
                        return new UserSummary3(stringValue, stringValue2, stringValue3, stringValue4, booleanValue, booleanValue2, booleanValue3, stringValue5, listValue);
                    }
                    // throw null aborts with a NullPointerException if missingField returns, so no
                    // summary is built without a username.
                    Assertions.missingField(jsonReader, "username");
                    throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object obj) throws java.io.IOException {
        UserSummary3 userSummary = (UserSummary3) obj;
        
        jsonWriter.name("id");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userSummary.id);
        
        jsonWriter.name("username");
        // Written with value() directly, like the required read in case 1.
        jsonWriter.value(userSummary.username);
        
        jsonWriter.name("fullName");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userSummary.fullName);
        
        jsonWriter.name("avatarUrl");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userSummary.avatarUrl);
        
        jsonWriter.name("isVerified");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, adapterContext, userSummary.isVerified);
        
        jsonWriter.name("isFollowed");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, adapterContext, userSummary.isFollowed);
        
        jsonWriter.name("isPrivate");
        Adapters.NullableBooleanAdapter.toJson(jsonWriter, adapterContext, userSummary.isPrivate);
        
        jsonWriter.name("bio");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, userSummary.bio);
        
        jsonWriter.name("verificationBadges");
        ObjectAdapter adapter = new ObjectAdapter(VerificationBadgeRefAdapter.INSTANCE, false);
        ListAdapter listAdapter = new ListAdapter(adapter);
        List badges = userSummary.verificationBadges;
        // A null badge list is written as JSON null, so reading it back gives null again rather
        // than an empty list.
        if (badges != null) {
            listAdapter.toJson(jsonWriter, adapterContext, badges);
        } else {
            jsonWriter.nullValue();
        }
    }
}
