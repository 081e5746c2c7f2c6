package app.model;

import adapters.ErrorReporter;

import app.context.elements.a_2;
import app.context.elements.b_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.t_2;
import app.context.elements.u_2;

import com.apollographql.apollo.api.json.JsonReader.Token;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo.api.Assertions;

public final class UserJsonAdapter implements a_2 {
   public static final UserJsonAdapter INSTANCE = new UserJsonAdapter();
   /**
    * Positions are the case labels in m(); reorder both together.
    */
   public static final List KEYS = CollectionsKt.listOf(new String[]{"id", "username", "full_name", "avatar_url", "is_verified", "is_followed", "verification_badges"});

   @Override
   public final Object m(JsonReader reader, j_2 ctx) {
      Boolean isVerified = null;
      Boolean isFollowed = null;
      String id = null;
      String username = null;
      String fullName = null;
      String avatarUrl = null;
      List badges = null;

      while(true) {
         int index = reader.L0(KEYS);
         // Any index outside 0..6 ends the loop with a result or a missing-field error.
         switch(index) {
         default:
            // id wins over username when both are missing.
            if (id == null) {
               Assertions.missingField(reader, "id");
               throw null;
            }

            if (username != null) {
               // The constructor takes the two flags first, not in KEYS order.
               return new User2(isVerified, isFollowed, id, username, fullName, avatarUrl, badges);
            }

            Assertions.missingField(reader, "username");
            throw null;
         case 0:
            b_2 idAdapter = c_2.a;
            String s = reader.nextString();
            // A null from nextString() fails here with NullPointerException instead of being
            // stored.
            s.getClass();
            id = s;
            break;
         case 1:
            b_2 usernameAdapter = c_2.a;
            String s1 = reader.nextString();
            s1.getClass();
            username = s1;
            break;
         case 2:
            fullName = (String)c_2.d.m(reader, ctx);
            break;
         case 3:
            avatarUrl = (String)c_2.d.m(reader, ctx);
            break;
         case 4:
            isVerified = (Boolean)c_2.g.m(reader, ctx);
            break;
         case 5:
            isFollowed = (Boolean)c_2.g.m(reader, ctx);
            break;
         case 6:
            ErrorReporter badgeListAdapter = new ErrorReporter(c_2.a(BadgeJsonAdapter.INSTANCE), 6);
            // NULL is skipped and kept as null rather than handed to the badge list adapter.
            if (reader.peek() == Token.NULL) {
               reader.skipValue();
               badges = null;
            } else {
               badges = (List)badgeListAdapter.m(reader, ctx);
            }
         }
      }
   }

   @Override
   public final void n(JsonWriter writer, j_2 ctx, Object value) {
      // Fields are written in KEYS order.
      User2 usr = (User2)value;
      writer.a0("id");
      b_2 nonNullStringAdapter = c_2.a;
      writer.n0(usr.id);
      writer.a0("username");
      writer.n0(usr.username);
      writer.a0("full_name");
      c_2.d.n(writer, ctx, usr.fullName);
      writer.a0("avatar_url");
      t_2 stringAdapter = c_2.d;
      stringAdapter.n(writer, ctx, usr.avatarUrl);
      writer.a0("is_verified");
      c_2.g.n(writer, ctx, usr.isVerified);
      writer.a0("is_followed");
      c_2.g.n(writer, ctx, usr.isFollowed);
      writer.a0("verification_badges");
      u_2 badgeAdapter = c_2.a(BadgeJsonAdapter.INSTANCE);
      ErrorReporter badgeListAdapter = new ErrorReporter(badgeAdapter, 6);
      List badges = usr.verificationBadges;
      // Badges are written last, so this early return skips no other field.
      if (badges == null) {
         writer.O0();
         return;
      }
      badgeListAdapter.n(writer, ctx, badges);
   }
}
