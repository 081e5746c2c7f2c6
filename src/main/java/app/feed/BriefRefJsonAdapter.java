/*
 * Reads and writes a two-key id/name object one key at a time, through a single shared instance
 * and a key list that is built once in the static block and read by fromJson.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import java.util.Objects;

import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;

/**
 * Maps a JSON object with "id" and "name" to Community and back. Only "id" is required; a missing
 * "name" leaves it null.
 */
public final class BriefRefJsonAdapter implements Adapter {
   public static final BriefRefJsonAdapter instance = new BriefRefJsonAdapter();

   /**
    * Order matters: selectName returns a position in this list, and fromJson's case numbers rely
    * on "id" being 0 and "name" being 1.
    */
   public static final List<String> fieldNames;

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      String id = (String)null;
      String name = (String)null;

      while(true) {
         switch(reader.selectName(fieldNames)) {
         // Reached once selectName yields no listed index; missingField throws when id never
         // arrived or was null, so a Community is only built with an id. A key seen twice keeps
         // its last value.
         default:
            if (id == null) {
               Assertions.missingField(reader, "id");
               throw null;
            }

            return new Community(id, name);
         case 0:
            id = reader.nextString();
            Objects.requireNonNull(id);
            break;
         case 1:
            name = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
      Community community = (Community)value;
      writer.name("id");
      writer.value(community.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, context, community.name);
   }

   static {
      fieldNames = CollectionsKt.listOf(new String[]{"id", "name"});
   }
}
