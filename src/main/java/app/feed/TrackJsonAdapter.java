/*
 * Converts between a track's id, title and artistName and an EditorAudioTrackInfo, reading and
 * writing the body of a JSON object whose opening and closing are left to the caller. Every field
 * is a required string: fromJson reads each with nextString, and toJson writes each with
 * writer.value in list order.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Converts a track to and from JSON; all three fields are required.
public final class TrackJsonAdapter implements Adapter {
   public static final TrackJsonAdapter INSTANCE = new TrackJsonAdapter();
   /**
    * selectName's result indexes this list, so cases 0 to 2 in fromJson depend on its order.
    */
   public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "title", "artistName"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      String artistName = null;
      String title = null;
      String id = null;

      while(true) {
         // Each case overwrites its local, so duplicates keep the last value; any result outside 0
         // to 2 sends control to default.
         switch(reader.selectName(NAMES)) {
         case 0:
            Adapter stringAdapter = Adapters.StringAdapter;
            String value = reader.nextString();
            id = value;
            break;
         case 1:
            stringAdapter = Adapters.StringAdapter;
            value = reader.nextString();
            title = value;
            break;
         case 2:
            stringAdapter = Adapters.StringAdapter;
            value = reader.nextString();
            artistName = value;
            break;
         default:
            // Missing fields are reported in list order: an object with only id and artistName
            // reports title, and the return happens only when all three are set.
            if (id == null) {
               Assertions.missingField(reader, "id");
            } else if (title == null) {
               Assertions.missingField(reader, "title");
            } else if (artistName == null) {
               Assertions.missingField(reader, "artistName");
            } else {
               return new EditorAudioTrackInfo(id, title, artistName);
            }
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
      // The cast fails for any value that is not an EditorAudioTrackInfo, before anything is
      // written.
      EditorAudioTrackInfo track = (EditorAudioTrackInfo)value;
      writer.name("id");
      Adapter stringAdapter = Adapters.StringAdapter;
      writer.value(track.id);
      writer.name("title");
      writer.value(track.title);
      writer.name("artistName");
      writer.value(track.artistName);
   }
}
