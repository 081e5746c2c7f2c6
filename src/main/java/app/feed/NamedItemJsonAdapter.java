/*
 * Converts a two-key JSON object to a CommunityAlt and back, with one shared instance and a key
 * list fixed at class load.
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

public final class NamedItemJsonAdapter implements Adapter {
   public static final NamedItemJsonAdapter instance = new NamedItemJsonAdapter();

   /**
    * fromJson's case 0 and case 1 are the positions of "id" and "name" in this list.
    */
   public static final List<String> fieldNames;

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      String id = (String)null;
      String name = (String)null;

      while(true) {
         switch(reader.selectName(fieldNames)) {
         default:
            if (id == null) {
               Assertions.missingField(reader, "id");
               throw null;
            }

            return new CommunityAlt(id, name);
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
      CommunityAlt community = (CommunityAlt)value;
      writer.name("id");
      writer.value(community.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, context, community.name);
   }

   static {
      fieldNames = CollectionsKt.listOf(new String[]{"id", "name"});
   }
}
