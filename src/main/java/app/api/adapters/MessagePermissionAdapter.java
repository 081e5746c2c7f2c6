/*
 * Maps the canMessage status object, a required boolean plus an optional reason string, between
 * JSON and CanMessageStatus. UserProfileAdapter uses it, wrapped in an ObjectAdapter, for each
 * profile's canMessage field, so this class handles only the fields inside the braces.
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

import live.social.CanMessageStatus;

/** JSON adapter for {@link CanMessageStatus}. */
public final class MessagePermissionAdapter implements Adapter {
    public static final MessagePermissionAdapter INSTANCE = new MessagePermissionAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "canMessage", "reason");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        Boolean canMessage = null;
        String reason = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // nextBoolean rejects a JSON null, so canMessage must be a real true or false
                    // whenever the key is present.
                    canMessage = reader.nextBoolean();
                    break;
                case 1:
                    reason = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                default:
                    // Example: {"reason":"blocked"} reaches this point with canMessage still null,
                    // so missingField raises an error; {"canMessage":false} returns a status with
                    // a null reason.
                    if (canMessage == null) {
                        Assertions.missingField(reader, "canMessage");
                        throw null;
                    }
                    return new CanMessageStatus(canMessage, reason);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        CanMessageStatus msgStatus = (CanMessageStatus) v;
        writer.name("canMessage");
        Adapters.BooleanAdapter.toJson(writer, ctx, msgStatus.canMessage);
        // reason is always written, as JSON null when absent, so the output carries both keys.
        writer.name("reason");
        Adapters.NullableStringAdapter.toJson(writer, ctx, msgStatus.reason);
    }
}
