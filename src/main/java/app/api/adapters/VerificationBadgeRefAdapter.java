/*
 * Converts a three-string badge reference between JSON and VerificationBadgeRef. fromJson loops on
 * selectName against fieldNames, fills locals and builds the object once no listed key is left.
 * toJson writes the same three keys in the same order. Neither method opens or closes a JSON
 * object, so the caller must do that around each call.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.VerificationBadgeRef;

/**
 * Reads and writes VerificationBadgeRef. None of id, badgeType or icon is required, so a badge
 * with all three null can be built.
 */
public final class VerificationBadgeRefAdapter implements Adapter {
    public static final VerificationBadgeRefAdapter INSTANCE = new VerificationBadgeRefAdapter();
    /**
     * The position of each name is its branch number in fromJson: 0 is id, 1 is badgeType and 2 is
     * icon. Reordering the list without changing the branches swaps fields.
     */
    public static final List fieldNames = CollectionsKt.listOf("id", "badgeType", "icon");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        // These hold the values read under id, badgeType and icon, and they are passed to the
        // constructor in that order.
        String stringValue = null;
        String stringValue2 = null;
        String stringValue3 = null;

        while (true) {
            // Branches 0, 1 and 2 follow fieldNames order, and any other result returns at once. A
            // repeated key keeps the last value.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        return new VerificationBadgeRef(stringValue, stringValue2, stringValue3);
                    }
                    stringValue3 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                } else {
                    stringValue2 = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
                }
            } else {
                // An explicit JSON null is accepted and stored as null, just like an absent key.
                stringValue = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object obj) throws java.io.IOException {
        VerificationBadgeRef badge = (VerificationBadgeRef) obj;
        
        // Every key is written even when its value is null, so the output always has all three
        // keys.
        jsonWriter.name("id");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, badge.id);
        
        jsonWriter.name("badgeType");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, badge.badgeType);
        
        jsonWriter.name("icon");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, badge.icon);
    }
}
