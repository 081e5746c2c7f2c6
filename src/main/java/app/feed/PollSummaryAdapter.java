/*
 * Reads a poll JSON object into a Poll2 and writes a Poll2 back out, with each element of options
 * handled by PollAnswerJsonAdapter. Keys and their handling match PollDetailAdapter; only the
 * option element adapter and the result type differ. Reading accepts keys in any order and leaves
 * unseen fields null, while writing emits all ten keys in FIELD_NAMES order, nulls included. Both
 * methods work inside an object the caller has already opened, as an ObjectAdapter wrapper does.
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

public final class PollSummaryAdapter implements Adapter {
    public static final PollSummaryAdapter INSTANCE = new PollSummaryAdapter();
    /**
     * Indices 0–9 are the switch cases in fromJson, so renaming or reordering an entry must be
     * matched there and in toJson.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "question", "allowMultiple", "expiresAt", "isActive", "totalVotes", "updatedAt", "userHasVoted", "userVotedOptionId", "options"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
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
        // The loop ends only through default, which runs when selectName finds no further key;
        // keys outside FIELD_NAMES are skipped by selectName and never reach a case.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // id is the one field read with the non-nullable adapter, the counterpart of
                    // the id check in default.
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
                    // A null options value is consumed with skipValue and kept as null; otherwise
                    // the array is decoded element by element, and PollAnswerJsonAdapter reads
                    // each element as an object.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        options = null;
                    } else {
                        options = (List) new ListAdapter(new ObjectAdapter(PollAnswerJsonAdapter.INSTANCE, false)).fromJson(reader, context);
                    }
                    break;
                default:
                    if (id != null) {
                        // Arguments follow the constructor's order, with options third, so this
                        // call does not mirror FIELD_NAMES.
                        return new Poll2(id, question, options, allowMultiple, expiresAt, isActive, totalVotes, updatedAt, userHasVoted, userVotedOptionId);
                    }
                    // Reaching here means id never appeared, as with an empty object, so no Poll2
                    // is built and the method ends by throwing.
                    Assertions.missingField(reader, "id");
                    throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object o) throws java.io.IOException {
        // Any object other than a Poll2 fails this cast.
        Poll2 value = (Poll2) o;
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
        writer.name("options");
        List list = value.options;
        // Writing null instead of leaving out the key keeps the output shape fixed, so fromJson
        // sees key 9 either way.
        if (list == null) {
            writer.nullValue();
        } else {
            new ListAdapter(new ObjectAdapter(PollAnswerJsonAdapter.INSTANCE, false)).toJson(writer, context, list);
        }
    }
}
