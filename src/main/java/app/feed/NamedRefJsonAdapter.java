/*
 * Maps an object with an id and an optional name to a CommunityLite and writes it back, sharing
 * one instance and one key list.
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

public final class NamedRefJsonAdapter implements Adapter {
   public static final NamedRefJsonAdapter instance = new NamedRefJsonAdapter();

   /**
    * The case numbers in fromJson are positions in this list: "id" is 0 and "name" is 1.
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

            return new CommunityLite(id, name);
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
      CommunityLite community = (CommunityLite)value;
      writer.name("id");
      writer.value(community.id);
      writer.name("name");
      Adapters.NullableStringAdapter.toJson(writer, context, community.name);
   }

   static {
      fieldNames = CollectionsKt.listOf(new String[]{"id", "name"});
   }
}
