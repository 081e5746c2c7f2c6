/*
 * Reads a poll answer's five properties from the body of a JSON object into an Option, and writes
 * an Option back as the same pairs. Neither method opens or closes the object, so the caller must
 * already be inside it. Reads dispatch on the NAMES index that selectName returns, and writes
 * follow that list's order.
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

// Converts a poll answer to and from JSON; only "id" is required.
public final class PollAnswerJsonAdapter implements Adapter {
   public static final PollAnswerJsonAdapter INSTANCE = new PollAnswerJsonAdapter();
   /**
    * Order is part of the contract: selectName returns a position in this list, and cases 0 to 4
    * in fromJson assume id, text, voteCount, imageUrl, order, so a reordered or inserted name must
    * move its case too.
    */
   public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "text", "voteCount", "imageUrl", "order"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      Integer order = null;
      String imageUrl = null;
      Integer voteCount = null;
      String text = null;
      String id = null;

      while(true) {
         // Each matched case overwrites its local, so a name given twice keeps its last value and
         // a name never given stays null; any result outside 0 to 4 falls to default and ends the
         // read.
         switch(reader.selectName(NAMES)) {
         case 0:
            Adapter stringAdapter = Adapters.StringAdapter;
            // id skips the nullable adapters and calls nextString directly, so its value has to be
            // a JSON string.
            String value = reader.nextString();
            id = value;
            break;
         case 1:
            NullableAdapter textAdapter = Adapters.NullableStringAdapter;
            text = (String)textAdapter.fromJson(reader, context);
            break;
         case 2:
            NullableAdapter voteCountAdapter = Adapters.NullableIntAdapter;
            voteCount = (Integer)voteCountAdapter.fromJson(reader, context);
            break;
         case 3:
            NullableAdapter imageUrlAdapter = Adapters.NullableStringAdapter;
            imageUrl = (String)imageUrlAdapter.fromJson(reader, context);
            break;
         case 4:
            NullableAdapter orderAdapter = Adapters.NullableIntAdapter;
            order = (Integer)orderAdapter.fromJson(reader, context);
            break;
         default:
            // missingField throws, so an object without id never reaches the constructor.
            if (id == null) {
               Assertions.missingField(reader, "id");
            }

            return new Option(id, text, voteCount, imageUrl, order);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
      Option option = (Option)value;
      writer.name("id");
      Adapter stringAdapter = Adapters.StringAdapter;
      writer.value(option.id);
      writer.name("text");
      NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
      nullableStringAdapter.toJson(writer, context, option.text);
      writer.name("voteCount");
      NullableAdapter nullableIntAdapter = Adapters.NullableIntAdapter;
      nullableIntAdapter.toJson(writer, context, option.voteCount);
      writer.name("imageUrl");
      nullableStringAdapter.toJson(writer, context, option.imageUrl);
      writer.name("order");
      nullableIntAdapter.toJson(writer, context, option.order);
   }
}
