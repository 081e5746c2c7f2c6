/*
 * Converts one medium object to a Medium1 and back: url is the only required key, the other seven
 * scalars are nullable, and editorAudioTrackInfo is a nested object handled by
 * SongSummaryJsonAdapter. fromJson collects keys in any order through selectName against the
 * shared fieldNames list and builds the result when the keys run out; toJson writes all nine keys
 * in list order, nulls included. Both work inside an object the caller has opened.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import java.util.Objects;

import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;

public final class VideoJsonAdapter implements Adapter {
   public static final VideoJsonAdapter instance = new VideoJsonAdapter();

   /**
    * Nine keys; "duration" sits at position 5 here, so it is case 5, while the list in
    * VideoSourceJsonAdapter shifts it to 6.
    */
   public static final List<String> fieldNames;

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      String url = (String)null;
      String type = (String)null;
      String thumbnailUrl = (String)null;
      String spriteSheetUrl = (String)null;
      String spriteVttUrl = (String)null;
      Double duration = (Double)null;
      Integer width = (Integer)null;
      Integer height = (Integer)null;
      EditorAudioTrackInfoV1 editorAudioTrackInfo = (EditorAudioTrackInfoV1)null;

      while(true) {
         switch(reader.selectName(fieldNames)) {
         // Only url is checked; missingField throws when it never arrived, and otherwise the nine
         // values are passed in fieldNames order.
         default:
            if (url == null) {
               Assertions.missingField(reader, "url");
               throw null;
            } else {
               return new Medium1(url, type, thumbnailUrl, spriteSheetUrl, spriteVttUrl, duration, width, height, editorAudioTrackInfo);
            }
         case 0:
            url = reader.nextString();
            Objects.requireNonNull(url);
            break;
         case 1:
            type = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 2:
            thumbnailUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 3:
            spriteSheetUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 4:
            spriteVttUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 5:
            // The nullable double adapter maps a JSON null to null; width and height below use the
            // int adapter the same way.
            duration = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, context);
            break;
         case 6:
            width = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 7:
            height = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 8:
            // The track object is optional: because the object adapter expects an object, a null
            // token is skipped and stored as null, and skipValue moves the reader past it so
            // selectName resumes at the next key.
            ObjectAdapter infoAdapter = new ObjectAdapter(SongSummaryJsonAdapter.instance, false);
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               editorAudioTrackInfo = null;
            } else {
               editorAudioTrackInfo = (EditorAudioTrackInfoV1)infoAdapter.fromJson(reader, context);
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
      Medium1 medium = (Medium1)value;
      writer.name("url");
      writer.value(medium.url);
      writer.name("type");
      Adapters.NullableStringAdapter.toJson(writer, context, medium.type);
      writer.name("thumbnailUrl");
      Adapters.NullableStringAdapter.toJson(writer, context, medium.thumbnailUrl);
      writer.name("spriteSheetUrl");
      Adapters.NullableStringAdapter.toJson(writer, context, medium.spriteSheetUrl);
      writer.name("spriteVttUrl");
      Adapters.NullableStringAdapter.toJson(writer, context, medium.spriteVttUrl);
      writer.name("duration");
      Adapters.NullableDoubleAdapter.toJson(writer, context, medium.duration);
      writer.name("width");
      Adapters.NullableIntAdapter.toJson(writer, context, medium.width);
      writer.name("height");
      Adapters.NullableIntAdapter.toJson(writer, context, medium.height);
      writer.name("editorAudioTrackInfo");
      // A null track is written as JSON null here, so the object adapter only receives a real
      // EditorAudioTrackInfoV1.
      ObjectAdapter infoAdapter = new ObjectAdapter(SongSummaryJsonAdapter.instance, false);
      EditorAudioTrackInfoV1 info = medium.editorAudioTrackInfo;
      if (info == null) {
         writer.nullValue();
      } else {
         infoAdapter.toJson(writer, context, info);
      }

   }

   static {
      // Set at class load, before fromJson can use it.
      fieldNames = CollectionsKt.listOf(new String[]{"url", "type", "thumbnailUrl", "spriteSheetUrl", "spriteVttUrl", "duration", "width", "height", "editorAudioTrackInfo"});
   }
}
