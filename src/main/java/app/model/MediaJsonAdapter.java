package app.model;

import app.context.elements.a_2;
import app.context.elements.b_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo.api.Assertions;

public final class MediaJsonAdapter implements a_2 {
   public static final MediaJsonAdapter INSTANCE = new MediaJsonAdapter();
   /**
    * Positions here are the case labels in m(); keep the list and the switch in the same order.
    */
   public static final List KEYS = CollectionsKt.listOf(new String[]{"type", "url", "hls_manifest_url", "thumbnail_url", "width", "height"});

   @Override
   public final Object m(JsonReader reader, j_2 ctx) {
      String type = null;
      String url = null;
      String hlsManifestUrl = null;
      String thumb = null;
      Integer width = null;
      Integer height = null;

      while(true) {
         int index = reader.L0(KEYS);
         switch(index) {
         // Every other index ends the loop; only url is required, the rest may stay null.
         default:
            if (url != null) {
               return new Medium(type, url, hlsManifestUrl, thumb, width, height);
            }

            Assertions.missingField(reader, "url");
            // Reached only if the call above returns, and then raises NullPointerException.
            throw null;
         case 0:
            type = (String)c_2.d.m(reader, ctx);
            break;
         case 1:
            b_2 urlAdapter = c_2.a;
            String s = reader.nextString();
            // Turns a null from nextString() into NullPointerException before url is set.
            s.getClass();
            url = s;
            break;
         case 2:
            hlsManifestUrl = (String)c_2.d.m(reader, ctx);
            break;
         case 3:
            thumb = (String)c_2.d.m(reader, ctx);
            break;
         case 4:
            width = (Integer)c_2.f.m(reader, ctx);
            break;
         case 5:
            height = (Integer)c_2.f.m(reader, ctx);
         }
      }
   }

   @Override
   public final void n(JsonWriter writer, j_2 ctx, Object value) {
      Medium medium = (Medium)value;
      // Keys go out in KEYS order.
      writer.a0("type");
      t_2 stringAdapter = c_2.d;
      stringAdapter.n(writer, ctx, medium.type);
      writer.a0("url");
      writer.n0(medium.url);
      writer.a0("hls_manifest_url");
      stringAdapter.n(writer, ctx, medium.hlsManifestUrl);
      writer.a0("thumbnail_url");
      stringAdapter.n(writer, ctx, medium.thumbnailUrl);
      writer.a0("width");
      t_2 intAdapter = c_2.f;
      intAdapter.n(writer, ctx, medium.width);
      writer.a0("height");
      intAdapter.n(writer, ctx, medium.height);
   }
}
