/*
 * Converts an object with a required string id and an optional string name to and from Community1.
 * fromJson fills the two locals by selectName index and fails if id was never read. toJson writes
 * id and then name.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IdNameAdapter implements Adapter {

    public static final IdNameAdapter INSTANCE = new IdNameAdapter();
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String id = null;
        String name = null;
        while (true) {
            int selection = reader.selectName(fieldNames);
            if (selection != 0) {
                if (selection != 1) {
                    // If the object had no id key, missingField reports the missing field and no
                    // Community1 is built.
                    if (id == null) {
                        // required field was absent
                        Assertions.missingField(reader, "id");
                        throw null;
                    }
                    return new Community1(id, name);
                }
                NullableAdapter nullableString = Adapters.NullableStringAdapter;
                name = (String) nullableString.fromJson(reader, context);
            } else {
                Adapter nonNullString = Adapters.StringAdapter;
                // id does not go through the nullable adapter. If nextString gives null,
                // getClass() on the next line throws NullPointerException, so a null id fails here
                // rather than at the final check.
                id = reader.nextString();
                id.getClass();
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        Community1 community = (Community1) value;
        writer.name("id");
        Adapter nonNullString = Adapters.StringAdapter;
        // id is written as a plain string value, matching its non-null read. name goes through the
        // nullable adapter, so a null name is written as JSON null.
        writer.value(community.id);
        writer.name("name");
        NullableAdapter nullableString = Adapters.NullableStringAdapter;
        nullableString.toJson(writer, context, community.name);
    }
}
