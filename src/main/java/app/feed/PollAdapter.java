/*
 * Converts a ten-field poll object to and from PollDetail. fromJson walks the object with
 * selectName, and a switch routes each matched index to the reader for that field's type. Strings,
 * booleans and the vote count go through nullable adapters, the required id goes through
 * nextString, and options goes through ChoiceAdapter wrapped as a list of objects. When no listed
 * index comes back, it checks that id was read and builds PollDetail from the ten locals, leaving
 * absent fields null. toJson emits the same ten names in the same order. PostAdapter uses this
 * adapter for a post's poll.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PollAdapter implements Adapter {

    public static final PollAdapter INSTANCE = new PollAdapter();
    /**
     * The switch in fromJson uses these positions as case labels, from 0 for id to 9 for options,
     * and toJson writes the names in this same order. The list, the cases and the writes must
     * change together.
     */
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "question", "allowMultiple", "expiresAt", "isActive", "totalVotes", "updatedAt", "userHasVoted", "userVotedOptionId", "options"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String question = null;
        Boolean allowMultiple = null;
        String expiresDate = null;
        Boolean isActive = null;
        Integer totalVotes = null;
        String updatedDate = null;
        Boolean userHasVoted = null;
        String votedOptionId = null;
        List options = null;
        String id = null;
        while (true) {
            switch(reader.selectName(fieldNames)) {
                case 0:
                    Adapter nonNullString = Adapters.StringAdapter;
                    // getClass() throws NullPointerException if nextString gave null, so a JSON
                    // null id fails at once. id is the only field here that must be non-null.
                    id = reader.nextString();
                    id.getClass();
                    break;
                case 1:
                    NullableAdapter nullableString2 = Adapters.NullableStringAdapter;
                    question = (String) nullableString2.fromJson(reader, context);
                    break;
                case 2:
                    NullableAdapter nullableBoolean = Adapters.NullableBooleanAdapter;
                    allowMultiple = (Boolean) nullableBoolean.fromJson(reader, context);
                    break;
                case 3:
                    NullableAdapter nullableString3 = Adapters.NullableStringAdapter;
                    expiresDate = (String) nullableString3.fromJson(reader, context);
                    break;
                case 4:
                    NullableAdapter nullableBoolean2 = Adapters.NullableBooleanAdapter;
                    isActive = (Boolean) nullableBoolean2.fromJson(reader, context);
                    break;
                case 5:
                    NullableAdapter nullableInt = Adapters.NullableIntAdapter;
                    // totalVotes is read as a nullable Integer, so an absent or null count stays
                    // null rather than becoming 0.
                    totalVotes = (Integer) nullableInt.fromJson(reader, context);
                    break;
                case 6:
                    NullableAdapter nullableString4 = Adapters.NullableStringAdapter;
                    updatedDate = (String) nullableString4.fromJson(reader, context);
                    break;
                case 7:
                    NullableAdapter nullableBoolean3 = Adapters.NullableBooleanAdapter;
                    userHasVoted = (Boolean) nullableBoolean3.fromJson(reader, context);
                    break;
                case 8:
                    NullableAdapter nullableString5 = Adapters.NullableStringAdapter;
                    votedOptionId = (String) nullableString5.fromJson(reader, context);
                    break;
                case 9:
                    // Each element of options is read as a nested object by ChoiceAdapter. The
                    // false flag means ObjectAdapter does not buffer the object first.
                    ObjectAdapter optionsAdapter = new ObjectAdapter(ChoiceAdapter.INSTANCE, false);
                    ListAdapter optionsAdapterNullSafe = new ListAdapter(optionsAdapter);
                    // A JSON null is checked before the list adapter runs, then skipped and stored
                    // as a null list. This keeps null and [] distinct: [] yields an empty list.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        options = (List) null;
                        break;
                    } else {
                        options = (List) optionsAdapterNullSafe.fromJson(reader, context);
                        break;
                    }
                default:
                    // Reached when selectName returns no listed index. A poll object without an id
                    // then fails through missingField instead of producing a PollDetail.
                    if (id == null) {
                        // required field was absent
                        Assertions.missingField(reader, "id");
                        throw null;
                    }
                    // For {"id":"p1","totalVotes":3}, the loop sets id and then totalVotes, and
                    // the result is PollDetail("p1", null, null, null, null, 3, null, null, null,
                    // null).
                    return new PollDetail(id, question, allowMultiple, expiresDate, isActive, totalVotes, updatedDate, userHasVoted, votedOptionId, options);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        PollDetail poll = (PollDetail) value;
        writer.name("id");
        Adapter nonNullString = Adapters.StringAdapter;
        writer.value(poll.id);
        writer.name("question");
        NullableAdapter nullableString = Adapters.NullableStringAdapter;
        nullableString.toJson(writer, context, poll.question);
        writer.name("allowMultiple");
        NullableAdapter nullableBoolean = Adapters.NullableBooleanAdapter;
        nullableBoolean.toJson(writer, context, poll.allowMultiple);
        writer.name("expiresAt");
        NullableAdapter nullableString2 = Adapters.NullableStringAdapter;
        nullableString2.toJson(writer, context, poll.expiresAt);
        writer.name("isActive");
        NullableAdapter nullableBoolean2 = Adapters.NullableBooleanAdapter;
        nullableBoolean2.toJson(writer, context, poll.isActive);
        writer.name("totalVotes");
        NullableAdapter nullableInt = Adapters.NullableIntAdapter;
        nullableInt.toJson(writer, context, poll.totalVotes);
        writer.name("updatedAt");
        NullableAdapter nullableString3 = Adapters.NullableStringAdapter;
        nullableString3.toJson(writer, context, poll.updatedAt);
        writer.name("userHasVoted");
        NullableAdapter nullableBoolean3 = Adapters.NullableBooleanAdapter;
        nullableBoolean3.toJson(writer, context, poll.userHasVoted);
        writer.name("userVotedOptionId");
        NullableAdapter nullableString4 = Adapters.NullableStringAdapter;
        nullableString4.toJson(writer, context, poll.userVotedOptionId);
        writer.name("options");
        ObjectAdapter optionsAdapter = new ObjectAdapter(ChoiceAdapter.INSTANCE, false);
        ListAdapter optionsAdapterNullSafe = new ListAdapter(optionsAdapter);
        List options = poll.options;
        // A null list is written as JSON null, mirroring the peek check in fromJson. A PollDetail
        // with no options therefore round-trips as null rather than [].
        if (options == null) {
            writer.nullValue();
        } else {
            optionsAdapterNullSafe.toJson(writer, context, options);
        }
    }
}
