/*
 * Converts a verification badge between JSON and a Verification_badge holding four optional
 * strings: fromJson collects id, name, icon and badge_type in whatever order the keys arrive, and
 * toJson writes them back in KEYS order. Neither method opens or closes the JSON object itself.
 * UserJsonAdapter wraps the shared INSTANCE in ObjectAdapter, which supplies the braces.
 */
package app.model;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;


import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * id is read through Adapters.NullableStringAdapter like the other fields, not through nextString() as in UserJsonAdapter,
 * so a badge may lack every field.
 */
public final class BadgeJsonAdapter implements Adapter {
   public static final BadgeJsonAdapter INSTANCE = new BadgeJsonAdapter();
   /**
    * Key order matters: selectName returns a key's position in this list, and the branches in
    * fromJson are tied to positions 0 through 3.
    */
   public static final List KEYS = CollectionsKt.listOf(new String[]{"id", "name", "icon", "badge_type"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
      String id = null;
      String name = null;
      String icon = null;
      String badgeType = null;

      // Keys may arrive in any order, and a repeated key simply overwrites the earlier value.
      while(true) {
         int index = reader.selectName(KEYS);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index == 3) {
                        badgeType = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
                     } else {
                        // An index outside 0..3 ends the read here, the same way -1 does below.
                        return new Verification_badge(id, name, icon, badgeType);
                     }
                  } else {
                     icon = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
                  }
               } else {
                  name = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
               }
            } else {
               id = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            }
         } else {
            // No field is required, so an object with none of the four keys yields a badge of four
            // nulls instead of an error.
            return new Verification_badge(id, name, icon, badgeType);
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object value) throws java.io.IOException {
      Verification_badge badge = (Verification_badge)value;
      writer.name("id");
      NullableAdapter stringAdapter = Adapters.NullableStringAdapter;
      // NullableStringAdapter writes JSON null for a null field, so every key is emitted. For
      // example, a badge with only name set still produces id, icon and badge_type as null.
      stringAdapter.toJson(writer, ctx, badge.id);
      writer.name("name");
      stringAdapter.toJson(writer, ctx, badge.name);
      writer.name("icon");
      stringAdapter.toJson(writer, ctx, badge.icon);
      writer.name("badge_type");
      stringAdapter.toJson(writer, ctx, badge.badge_type);
   }
}
