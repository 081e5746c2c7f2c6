/*
 * Reads and writes an audio track description with three required strings, id, title and
 * artistName, as an EditorAudioTrackInfo; VideoSourceJsonAdapter uses it for a medium's
 * editorAudioTrackInfo.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import java.util.Objects;

import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;

public final class SongDetailJsonAdapter implements Adapter {
   public static final SongDetailJsonAdapter instance = new SongDetailJsonAdapter();

   /**
    * Index order id 0, title 1, artistName 2 drives the case numbers in fromJson.
    */
   public static final List<String> fieldNames;

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      String id = (String)null;
      String title = (String)null;
      String artistName = (String)null;

      while(true) {
         switch(reader.selectName(fieldNames)) {
         default:
            if (id == null) {
               Assertions.missingField(reader, "id");
               throw null;
            } else if (title == null) {
               Assertions.missingField(reader, "title");
               throw null;
            } else if (artistName == null) {
               Assertions.missingField(reader, "artistName");
               throw null;
            } else {
               return new EditorAudioTrackInfo(id, title, artistName);
            }
         case 0:
            id = reader.nextString();
            Objects.requireNonNull(id);
            break;
         case 1:
            title = reader.nextString();
            Objects.requireNonNull(title);
            break;
         case 2:
            artistName = reader.nextString();
            Objects.requireNonNull(artistName);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
      EditorAudioTrackInfo info = (EditorAudioTrackInfo)value;
      writer.name("id");
      writer.value(info.id);
      writer.name("title");
      writer.value(info.title);
      writer.name("artistName");
      writer.value(info.artistName);
   }

   static {
      fieldNames = CollectionsKt.listOf(new String[]{"id", "title", "artistName"});
   }
}
