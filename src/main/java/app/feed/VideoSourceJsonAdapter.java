/*
 * Converts one medium object to a Medium and back; Medium is the list element type
 * FeedItemJsonAdapter uses for media. It holds the same fields as VideoJsonAdapter plus
 * hlsManifestUrl, and its nested editorAudioTrackInfo goes through SongDetailJsonAdapter into an
 * EditorAudioTrackInfo. fromJson fills locals by key position and builds the Medium when no listed
 * key remains; toJson writes all ten keys in list order, with nulls as JSON null.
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

public final class VideoSourceJsonAdapter implements Adapter {
   public static final VideoSourceJsonAdapter instance = new VideoSourceJsonAdapter();

   /**
    * Ten keys; because hlsManifestUrl occupies position 1, every later key sits one higher than in
    * VideoJsonAdapter, e.g. "height" is 8 here and 7 there, and the cases below must match these
    * positions.
    */
   public static final List<String> fieldNames;

   @Override
   public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      String url = (String)null;
      String hlsManifestUrl = (String)null;
      String type = (String)null;
      String thumbnailUrl = (String)null;
      String spriteSheetUrl = (String)null;
      String spriteVttUrl = (String)null;
      Double duration = (Double)null;
      Integer width = (Integer)null;
      Integer height = (Integer)null;
      EditorAudioTrackInfo editorAudioTrackInfo = (EditorAudioTrackInfo)null;

      while(true) {
         switch(reader.selectName(fieldNames)) {
         // url is the only required key, so an object with just a url yields a Medium whose other
         // nine fields are null.
         default:
            if (url == null) {
               Assertions.missingField(reader, "url");
               throw null;
            }

            return new Medium(url, hlsManifestUrl, type, thumbnailUrl, spriteSheetUrl, spriteVttUrl, duration, width, height, editorAudioTrackInfo);
         case 0:
            url = reader.nextString();
            Objects.requireNonNull(url);
            break;
         case 1:
            // hlsManifestUrl is optional; a missing key and a JSON null both leave it null.
            hlsManifestUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 2:
            type = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 3:
            thumbnailUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 4:
            spriteSheetUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 5:
            spriteVttUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 6:
            duration = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, context);
            break;
         case 7:
            width = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 8:
            height = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 9:
            // A JSON null is consumed with skipValue and kept as null instead of being handed to
            // the object adapter, which expects an object; otherwise the track is read into an
            // EditorAudioTrackInfo.
            ObjectAdapter infoAdapter = new ObjectAdapter(SongDetailJsonAdapter.instance, false);
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               editorAudioTrackInfo = null;
            } else {
               editorAudioTrackInfo = (EditorAudioTrackInfo)infoAdapter.fromJson(reader, context);
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
      Medium medium = (Medium)value;
      writer.name("url");
      writer.value(medium.url);
      writer.name("hlsManifestUrl");
      Adapters.NullableStringAdapter.toJson(writer, context, medium.hlsManifestUrl);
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
      // The adapter is built on each call, and the null check comes first so the wrapped adapter
      // only writes a real track.
      ObjectAdapter infoAdapter = new ObjectAdapter(SongDetailJsonAdapter.instance, false);
      EditorAudioTrackInfo info = medium.editorAudioTrackInfo;
      if (info == null) {
         writer.nullValue();
      } else {
         infoAdapter.toJson(writer, context, info);
      }

   }

   static {
      // Key order here must stay in step with the case numbers in fromJson.
      fieldNames = CollectionsKt.listOf(new String[]{"url", "hlsManifestUrl", "type", "thumbnailUrl", "spriteSheetUrl", "spriteVttUrl", "duration", "width", "height", "editorAudioTrackInfo"});
   }
}
