/*
 * Reads and writes a media object as a Medium: type, url, HLS manifest and thumbnail URLs as
 * strings, plus nullable integer width and height. url is the only required key. fromJson rejects
 * an object without it, and toJson writes it as a plain string value instead of going through a
 * nullable adapter. PostJsonReader uses INSTANCE for each element of a post's media list.
 */
package app.model;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;


import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo.api.Assertions;

public final class MediaJsonAdapter implements Adapter {
   public static final MediaJsonAdapter INSTANCE = new MediaJsonAdapter();
   public static final List KEYS = CollectionsKt.listOf(new String[]{"type", "url", "hls_manifest_url", "thumbnail_url", "width", "height"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
      String type = null;
      String url = null;
      String hlsManifestUrl = null;
      String thumb = null;
      Integer width = null;
      Integer height = null;

      while(true) {
         int index = reader.selectName(KEYS);
         // Cases 0..5 match KEYS positions. Any other result of selectName, including -1, falls to
         // default and ends the read.
         switch(index) {
         default:
            // Only url is checked, so an object holding just {"url": "x"} returns a Medium with
            // the other five fields null.
            if (url != null) {
               return new Medium(type, url, hlsManifestUrl, thumb, width, height);
            }

            // missingField reports the absent url. The throw null after it only ends the branch,
            // and would raise NullPointerException if it were reached.
            Assertions.missingField(reader, "url");
            throw null;
         case 0:
            type = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            break;
         case 1:
            String s = reader.nextString();
            // Calling getClass() on a null reference throws NullPointerException, so a JSON null
            // url fails here instead of reaching Medium.
            s.getClass();
            url = s;
            break;
         case 2:
            hlsManifestUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            break;
         case 3:
            thumb = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            break;
         case 4:
            width = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 5:
            height = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object value) throws java.io.IOException {
      Medium medium = (Medium)value;
      writer.name("type");
      NullableAdapter stringAdapter = Adapters.NullableStringAdapter;
      stringAdapter.toJson(writer, ctx, medium.type);
      writer.name("url");
      writer.value(medium.url);
      writer.name("hls_manifest_url");
      stringAdapter.toJson(writer, ctx, medium.hls_manifest_url);
      writer.name("thumbnail_url");
      stringAdapter.toJson(writer, ctx, medium.thumbnail_url);
      writer.name("width");
      NullableAdapter intAdapter = Adapters.NullableIntAdapter;
      intAdapter.toJson(writer, ctx, medium.width);
      writer.name("height");
      intAdapter.toJson(writer, ctx, medium.height);
   }
}
