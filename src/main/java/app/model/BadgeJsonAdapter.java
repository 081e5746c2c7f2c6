package app.model;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * id is read through c_2.d like the other fields, not through nextString() as in UserJsonAdapter,
 * so a badge may lack every field.
 */
public final class BadgeJsonAdapter implements a_2 {
   public static final BadgeJsonAdapter INSTANCE = new BadgeJsonAdapter();
   public static final List KEYS = CollectionsKt.listOf(new String[]{"id", "name", "icon", "badge_type"});

   @Override
   public final Object m(JsonReader reader, j_2 ctx) {
      String id = null;
      String name = null;
      String icon = null;
      String badgeType = null;

      while(true) {
         int index = reader.L0(KEYS);
         // -1 and any index above 3 both end the loop and build the badge; nothing here throws for
         // a missing key.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index == 3) {
                        badgeType = (String)c_2.d.m(reader, ctx);
                     } else {
                        return new VerificationBadge2(id, name, icon, badgeType);
                     }
                  } else {
                     icon = (String)c_2.d.m(reader, ctx);
                  }
               } else {
                  name = (String)c_2.d.m(reader, ctx);
               }
            } else {
               id = (String)c_2.d.m(reader, ctx);
            }
         } else {
            return new VerificationBadge2(id, name, icon, badgeType);
         }
      }
   }

   @Override
   public final void n(JsonWriter writer, j_2 ctx, Object value) {
      VerificationBadge2 badge = (VerificationBadge2)value;
      // Keys go out in KEYS order.
      writer.a0("id");
      t_2 stringAdapter = c_2.d;
      stringAdapter.n(writer, ctx, badge.id);
      writer.a0("name");
      stringAdapter.n(writer, ctx, badge.name);
      writer.a0("icon");
      stringAdapter.n(writer, ctx, badge.icon);
      writer.a0("badge_type");
      stringAdapter.n(writer, ctx, badge.badgeType);
   }
}
