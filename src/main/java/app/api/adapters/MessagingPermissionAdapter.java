/*
 * Maps an object with a required canMessage boolean and an optional reason string to CanMessage
 * and back. fromJson keeps canMessage boxed so that null can mean the key has not been seen, and
 * it checks this only when the object ends. toJson writes both keys every time.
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
import live.social.CanMessage;

/**
 * Reads CanMessage. canMessage is a required boolean and reason is an optional string.
 */
public final class MessagingPermissionAdapter implements Adapter {
    public static final MessagingPermissionAdapter INSTANCE = new MessagingPermissionAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"canMessage", "reason"});


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        Boolean canMessage = null;
        String reason = null;
        while (true) {
            int selectName = reader.selectName(FIELD_NAMES);
            if (selectName == 0) {
                // nextBoolean returns a primitive, so canMessage becomes non-null only after a
                // value is actually read.
                canMessage = Boolean.valueOf(reader.nextBoolean());
            } else if (selectName != 1) {
                // For example {"reason":"blocked"} fails on canMessage, while {"canMessage":false}
                // returns CanMessage(false, null).
                if (canMessage != null) {
                    return new CanMessage(canMessage.booleanValue(), reason);
                }
                Assertions.missingField(reader, "canMessage");
                throw null;
            } else {
                reason = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
            }
        }
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        CanMessage permission = (CanMessage) value;
        writer.name("canMessage");
        // canMessage is a primitive here, so it is boxed again only to pass it to Adapters.BooleanAdapter.
        Adapters.BooleanAdapter.toJson(writer, adapterContext, Boolean.valueOf(permission.getCanMessage()));
        writer.name("reason");
        // A null reason is written as JSON null, so the reason key is present in every output.
        Adapters.NullableStringAdapter.toJson(writer, adapterContext, permission.getReason());
    }
}
