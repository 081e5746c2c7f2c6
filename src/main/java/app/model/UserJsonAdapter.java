/*
 * Converts a user object between JSON and a User with id, username, full name, avatar URL, two
 * nullable boolean flags and a nullable list of verification badges. fromJson collects keys in any
 * order and requires id and username. toJson writes all seven keys in KEYS order, nulls included.
 * Badges go through a ListAdapter of ObjectAdapter-wrapped BadgeJsonAdapter in both directions,
 * and a JSON null is handled before the list adapter is reached.
 */
package app.model;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import com.apollographql.apollo.api.ListAdapter;


import com.apollographql.apollo.api.json.JsonReader.Token;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo.api.Assertions;

public final class UserJsonAdapter implements Adapter {
   public static final UserJsonAdapter INSTANCE = new UserJsonAdapter();
   /**
    * Cases 0..6 in fromJson follow these positions. Index 6, verification_badges, is the only
    * list-valued key.
    */
   public static final List KEYS = CollectionsKt.listOf(new String[]{"id", "username", "full_name", "avatar_url", "is_verified", "is_followed", "verification_badges"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
      Boolean isVerified = null;
      Boolean isFollowed = null;
      String id = null;
      String username = null;
      String fullName = null;
      String avatarUrl = null;
      List badges = null;

      while(true) {
         int index = reader.selectName(KEYS);
         switch(index) {
         default:
            // id is tested before username. So {"username":"a"} fails on id, while {"id":"1"}
            // fails on username, and having both present returns a User with the rest null.
            if (id == null) {
               Assertions.missingField(reader, "id");
               throw null;
            }

            if (username != null) {
               return new User(id, username, fullName, avatarUrl, isVerified, isFollowed, badges);
            }

            Assertions.missingField(reader, "username");
            throw null;
         case 0:
            String s = reader.nextString();
            // getClass() on null throws NullPointerException, which makes JSON null invalid for
            // id, and likewise for username below.
            s.getClass();
            id = s;
            break;
         case 1:
            String s1 = reader.nextString();
            s1.getClass();
            username = s1;
            break;
         case 2:
            fullName = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            break;
         case 3:
            avatarUrl = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            break;
         case 4:
            isVerified = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
            break;
         case 5:
            isFollowed = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
            break;
         case 6:
            ListAdapter badgeListAdapter = new ListAdapter(new ObjectAdapter(BadgeJsonAdapter.INSTANCE, false));
            // A JSON null badge value is skipped and kept as null, because ListAdapter would
            // otherwise try to open an array.
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               badges = null;
            } else {
               badges = (List)badgeListAdapter.fromJson(reader, ctx);
            }
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object value) throws java.io.IOException {
      User usr = (User)value;
      writer.name("id");
      // id and username go through writer.value without a nullable adapter, matching their
      // required status in fromJson.
      writer.value(usr.id);
      writer.name("username");
      writer.value(usr.username);
      writer.name("full_name");
      Adapters.NullableStringAdapter.toJson(writer, ctx, usr.full_name);
      writer.name("avatar_url");
      NullableAdapter stringAdapter = Adapters.NullableStringAdapter;
      stringAdapter.toJson(writer, ctx, usr.avatar_url);
      writer.name("is_verified");
      Adapters.NullableBooleanAdapter.toJson(writer, ctx, usr.is_verified);
      writer.name("is_followed");
      Adapters.NullableBooleanAdapter.toJson(writer, ctx, usr.is_followed);
      writer.name("verification_badges");
      ObjectAdapter badgeAdapter = new ObjectAdapter(BadgeJsonAdapter.INSTANCE, false);
      ListAdapter badgeListAdapter = new ListAdapter(badgeAdapter);
      List badges = usr.verification_badges;
      // A null badge list writes JSON null after the name, so the key still appears. Otherwise
      // each badge is written inside its own braces by ObjectAdapter.
      if (badges == null) {
         writer.nullValue();
         return;
      }
      badgeListAdapter.toJson(writer, ctx, badges);
   }
}
