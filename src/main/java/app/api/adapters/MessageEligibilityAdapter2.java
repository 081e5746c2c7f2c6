/*
 * Reads and writes a CanMessageStatus2 as the JSON fields canMessage and reason. fromJson loops
 * over names until one falls outside the list, then requires that canMessage was seen; reason may
 * be absent or null and then stays null.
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

import live.social.CanMessageStatus2;

public final class MessageEligibilityAdapter2 implements Adapter {
    public static final MessageEligibilityAdapter2 INSTANCE = new MessageEligibilityAdapter2();
    public static final List fieldNames = CollectionsKt.listOf("canMessage", "reason");

    @Override
    public final Object fromJson(JsonReader jsonReader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        Boolean bl = null;
        String str = null;

        while (true) {
            // 0 is canMessage, 1 is reason; any other index ends the object.
            int selectName = jsonReader.selectName(fieldNames);
            if (selectName != 0) {
                if (selectName != 1) {
                    // Example: {"reason":"x"} never sets bl, so it reaches missingField, while
                    // {"canMessage":true} returns with reason null.
                    if (bl != null) {
                        return new CanMessageStatus2(bl, str);
                    }
                    Assertions.missingField(jsonReader, "canMessage");
                    throw null;
                }
                str = (String) Adapters.NullableStringAdapter.fromJson(jsonReader, adapterContext);
            } else {
                // canMessage is read with nextBoolean, not a nullable adapter, unlike reason.
                bl = Boolean.valueOf(jsonReader.nextBoolean());
            }
        }
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, CustomScalarAdapters adapterContext, Object obj) throws java.io.IOException {
        CanMessageStatus2 eligibility = (CanMessageStatus2) obj;
        
        jsonWriter.name("canMessage");
        // Written with BooleanAdapter, so canMessage has no null form on output either; reason may
        // be written as null.
        Adapters.BooleanAdapter.toJson(jsonWriter, adapterContext, eligibility.canMessage);
        
        jsonWriter.name("reason");
        Adapters.NullableStringAdapter.toJson(jsonWriter, adapterContext, eligibility.reason);
    }
}
