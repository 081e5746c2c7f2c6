package app.feed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Converts a poll option to and from JSON; only "id" is required.
public final class PollOptionJsonAdapter implements b8.a_2 {
   public static final PollOptionJsonAdapter INSTANCE = new PollOptionJsonAdapter();
   /**
    * Case numbers in m follow the order of this list, so reordering it without renumbering the
    * cases sends values to the wrong fields.
    */
   public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "text", "voteCount", "imageUrl", "order"});

   @Override
   public final Object m(f8.e_2 reader, b8.j_2 context) {
      Integer order = null;
      String imageUrl = null;
      Integer voteCount = null;
      String text = null;
      String id = null;

      // Loops until the lookup gives a value outside 0 to 4. A repeated key overwrites the earlier
      // value, so the last occurrence wins.
      while(true) {
         switch(reader.L0(NAMES)) {
         case 0:
            b8.b_2 stringAdapter = b8.c_2.a;
            String value = reader.nextString();
            id = value;
            break;
         case 1:
            b8.t_2 textAdapter = b8.c_2.d;
            text = (String)textAdapter.m(reader, context);
            break;
         case 2:
            b8.t_2 voteCountAdapter = b8.c_2.f;
            voteCount = (Integer)voteCountAdapter.m(reader, context);
            break;
         case 3:
            b8.t_2 imageUrlAdapter = b8.c_2.d;
            imageUrl = (String)imageUrlAdapter.m(reader, context);
            break;
         case 4:
            b8.t_2 orderAdapter = b8.c_2.f;
            order = (Integer)orderAdapter.m(reader, context);
            break;
         default:
            // Only id is checked; text, voteCount, imageUrl and order stay null when absent.
            if (id == null) {
               ab.d_2.B(reader, "id");
            }

            return new Option1(id, text, voteCount, imageUrl, order);
         }
      }
   }

   @Override
   public final void n(f8.f_2 writer, b8.j_2 context, Object value) {
      Option1 option = (Option1)value;
      // Keys are written in NAMES order. id goes straight to the writer; the other fields go
      // through nullable adapters.
      writer.a0("id");
      b8.b_2 stringAdapter = b8.c_2.a;
      writer.n0(option.id);
      writer.a0("text");
      b8.t_2 nullableStringAdapter = b8.c_2.d;
      nullableStringAdapter.n(writer, context, option.text);
      writer.a0("voteCount");
      b8.t_2 nullableIntAdapter = b8.c_2.f;
      nullableIntAdapter.n(writer, context, option.voteCount);
      writer.a0("imageUrl");
      nullableStringAdapter.n(writer, context, option.imageUrl);
      writer.a0("order");
      nullableIntAdapter.n(writer, context, option.order);
   }
}
