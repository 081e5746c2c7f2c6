/*
 * Converts a canMessage/reason JSON object to and from UserDetailsCanMessage. It works only on the
 * fields inside the object; an enclosing ObjectAdapter opens and closes the braces. fromJson
 * accepts the two keys in any order and builds the result once selectName reports no further known
 * name. toJson writes canMessage first and reason second.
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
import live.social.UserDetailsCanMessage;

/**
 * Decodes into UserDetailsCanMessage; ProfileDetailsAdapter uses it for its nested canMessage object.
 * MessageEligibilityAdapter reads the same keys but builds UserProfileCanMessage.
 */
public final class CanMessageAdapter implements Adapter {
    public static final CanMessageAdapter INSTANCE = new CanMessageAdapter();
    /**
     * Each name's position in this list is the case label that handles it in fromJson, so "reason"
     * arrives as 1; reordering the list means renumbering the cases.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"canMessage", "reason"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        Boolean canMessage = null;
        String reason = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    // nextBoolean takes a plain JSON boolean, so a null value fails in the reader
                    // instead of leaving canMessage unset; a repeated key overwrites the earlier
                    // value.
                    canMessage = reader.nextBoolean();
                    break;
                }
                case 1: {
                    reason = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                }
                default: {
                    // Example: {"reason":"x"} reaches this check with canMessage still null and is
                    // rejected, while {"canMessage":false} returns (false, null).
                    if (canMessage == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "canMessage");
                        throw null;
                    }
                    return new UserDetailsCanMessage(canMessage, reason);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserDetailsCanMessage data = (UserDetailsCanMessage) value;
        writer.name("canMessage");
        Adapters.BooleanAdapter.toJson(writer, context, data.canMessage);
        writer.name("reason");
        Adapters.NullableStringAdapter.toJson(writer, context, data.reason);
    }
}
