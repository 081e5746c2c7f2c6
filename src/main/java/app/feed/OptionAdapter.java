/*
 * Parses a five-member option object into Option and serializes it back, keeping each member in a
 * local until the object's names run out. The reader must already be inside the object and the
 * writer must have begun one, because neither method opens or closes it. The output always carries
 * all five names in FIELD_NAMES order, with JSON null for null optional values.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;

/**
 * Maps an option JSON object to Option and back. "id" is required; the other four fields may be
 * absent or null.
 */
public final class OptionAdapter implements Adapter {
    public static final OptionAdapter INSTANCE = new OptionAdapter();
    /**
     * selectName returns the position in this list, and the switch cases match on that position.
     * Keep both in sync when adding a field.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "text", "voteCount", "imageUrl", "order"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String id = null;
        String text = null;
        Integer voteCount = null;
        String imageUrl = null;
        Integer order = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // nextString is used directly for the required id instead of the nullable
                    // string adapter.
                    id = reader.nextString();
                    break;
                case 1:
                    text = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 2:
                    // voteCount and order are boxed, so an absent or null value stays null instead
                    // of being read as 0.
                    voteCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 3:
                    imageUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 4:
                    order = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                default:
                    // For example, {"id":"7","order":2} runs cases 0 and 4 and returns Option("7",
                    // null, null, null, 2). Member order in the JSON does not change the result.
                    if (id != null) {
                        return new Option(id, text, voteCount, imageUrl, order);
                    }
                    // missingField throws an exception. The throw below it exists only so the
                    // branch cannot fall through as far as Java can tell.
                    Assertions.missingField(reader, "id");
                    throw null;
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        // Passing anything other than an Option makes this cast throw ClassCastException.
        Option option2 = (Option) value;
        writer.name("id");
        // fromJson never produces an Option without an id, so the value is written without null
        // handling.
        writer.value(option2.id);
        writer.name("text");
        Adapters.NullableStringAdapter.toJson(writer, context, option2.text);
        writer.name("voteCount");
        Adapters.NullableIntAdapter.toJson(writer, context, option2.voteCount);
        writer.name("imageUrl");
        Adapters.NullableStringAdapter.toJson(writer, context, option2.imageUrl);
        writer.name("order");
        Adapters.NullableIntAdapter.toJson(writer, context, option2.order);
    }
}
