/*
 * Converts a poll JSON object to PollV1 and back, and hands each options element to ChoiceAdapter.
 * fromJson matches keys by name, so input order does not matter, while toJson always writes all
 * ten keys in FIELD_NAMES order. Neither method opens or closes the object, so the reader or
 * writer must already be inside one, as ObjectAdapter arranges when it wraps an adapter. Only id
 * is required; other fields stay null when they are absent or null.
 */
package app.feed;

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

public final class PollDetailAdapter implements Adapter {
    public static final PollDetailAdapter INSTANCE = new PollDetailAdapter();
    /**
     * Position i here is case i in fromJson, and toJson writes the keys in this same order.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "question", "allowMultiple", "expiresAt", "isActive", "totalVotes", "updatedAt", "userHasVoted", "userVotedOptionId", "options"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        // Fields start null, so an absent key leaves null in the result; a repeated key keeps its
        // last value.
        String id = null;
        String question = null;
        String expiresAt = null;
        String userVotedOptionId = null;
        String updatedAt = null;
        Integer totalVotes = null;
        Boolean allowMultiple = null;
        List options = null;
        Boolean isActive = null;
        Boolean userHasVoted = null;
        while (true) {
            // selectName skips keys not in the list and returns -1 once the object has no more
            // keys, which falls to default and ends the loop.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, context);
                    break;
                case 1:
                    question = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 2:
                    allowMultiple = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 3:
                    expiresAt = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 4:
                    isActive = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 5:
                    totalVotes = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 6:
                    updatedAt = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 7:
                    userHasVoted = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 8:
                    userVotedOptionId = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 9:
                    // A JSON null is handled by peeking because ListAdapter expects an array;
                    // skipValue consumes the null so the next selectName reads the following key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        options = null;
                    } else {
                        options = (List) new ListAdapter(new ObjectAdapter(ChoiceAdapter.INSTANCE, false)).fromJson(reader, context);
                    }
                    break;
                default:
                    if (id != null) {
                        // The constructor takes options third, right after question, not at its
                        // FIELD_NAMES position.
                        return new PollV1(id, question, options, allowMultiple, expiresAt, isActive, totalVotes, updatedAt, userHasVoted, userVotedOptionId);
                    }
                    // A poll without id is never returned: missingField reports the key, and throw
                    // null makes the method end in an exception either way.
                    Assertions.missingField(reader, "id");
                    throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object o) throws java.io.IOException {
        // The cast fails for anything but a PollV1.
        PollV1 value = (PollV1) o;
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, context, value.id);
        writer.name("question");
        Adapters.NullableStringAdapter.toJson(writer, context, value.question);
        writer.name("allowMultiple");
        Adapters.NullableBooleanAdapter.toJson(writer, context, value.allowMultiple);
        writer.name("expiresAt");
        Adapters.NullableStringAdapter.toJson(writer, context, value.expiresAt);
        writer.name("isActive");
        Adapters.NullableBooleanAdapter.toJson(writer, context, value.isActive);
        writer.name("totalVotes");
        Adapters.NullableIntAdapter.toJson(writer, context, value.totalVotes);
        writer.name("updatedAt");
        Adapters.NullableStringAdapter.toJson(writer, context, value.updatedAt);
        writer.name("userHasVoted");
        Adapters.NullableBooleanAdapter.toJson(writer, context, value.userHasVoted);
        writer.name("userVotedOptionId");
        Adapters.NullableStringAdapter.toJson(writer, context, value.userVotedOptionId);
        // A null list is written as an explicit JSON null, so the key is always present; non-null
        // lists use the same nesting as case 9 of fromJson.
        writer.name("options");
        List list = value.options;
        if (list == null) {
            writer.nullValue();
        } else {
            new ListAdapter(new ObjectAdapter(ChoiceAdapter.INSTANCE, false)).toJson(writer, context, list);
        }
    }
}
