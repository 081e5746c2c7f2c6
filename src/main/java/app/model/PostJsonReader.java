/*
 * Parses one post object into a ShortsFeedFields through the static read method, handling 22 keys.
 * These cover text fields, counters, boolean flags, gift coins, a created_at string, a media list
 * and a user. Scalars go through Apollo's nullable adapters, media through a list of
 * MediaJsonAdapter objects, and the user through UserJsonAdapter. Only id and user are required.
 * read expects the reader to be positioned inside the object, because it neither begins nor ends
 * it. The class is abstract and adds no fromJson or toJson of its own.
 */
package app.model;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;

import com.apollographql.apollo.api.ListAdapter;


import com.apollographql.apollo.api.json.JsonReader.Token;
import com.apollographql.apollo.api.json.JsonReader;

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo.api.Assertions;

public abstract class PostJsonReader implements Adapter {
   /**
    * These positions drive the switch in read. Positions 0-4 and 19 are nullable strings, 5-11 and
    * 18 nullable ints, 12-17 nullable booleans, 20 the media list and 21 the user. Inserting a key
    * therefore shifts every later case.
    */
   public static final List KEYS = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "content", "likes", "comments", "shares", "saves", "views", "reposts", "quotes", "has_liked", "has_reposted", "is_saved", "is_user_anonymous", "allow_downloads", "allow_gifts", "gift_coins", "created_at", "media", "user"});

   public static ShortsFeedFields read(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
      String id = null;
      String type = null;
      String title = null;
      String summary = null;
      String content = null;
      Integer likes = null;
      Integer comments = null;
      Integer shares = null;
      Integer saves = null;
      Integer views = null;
      Integer reposts = null;
      Integer quotes = null;
      Boolean hasLiked = null;
      Boolean hasReposted = null;
      Boolean isSaved = null;
      Boolean isUserAnonymous = null;
      Boolean allowDownloads = null;
      Boolean allowGifts = null;
      Integer giftCoins = null;
      String createdAt = null;
      List media = null;
      User user = null;

      while(true) {
         // Keys may come in any order, and a repeated key overwrites the earlier value. Any result
         // outside 0..21, including -1, goes to default and finishes the object.
         switch(reader.selectName(KEYS)) {
         default:
            // id is checked before user, so an object missing both reports id. For example,
            // {"id":"p1"} with no user reports user, while {"id":"p1","user":{...}} returns a post
            // whose other 20 fields are null.
            if (id == null) {
               // missingField raises the error. throw null only terminates the branch, and would
               // throw NullPointerException if reached.
               Assertions.missingField(reader, "id");
               throw null;
            } else if (user != null) {
               return new ShortsFeedFields(id, type, title, summary, content, likes, comments, shares, saves, views, reposts, quotes, hasLiked, hasReposted, isSaved, isUserAnonymous, allowDownloads, allowGifts, giftCoins, createdAt, media, user);
            } else {
               Assertions.missingField(reader, "user");
               throw null;
            }
         case 0:
            String idValue = reader.nextString();
            // id is required and must be non-null: getClass() throws NullPointerException when
            // nextString returned null.
            idValue.getClass();
            id = idValue;
            break;
         case 1:
            type = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            break;
         case 2:
            NullableAdapter titleAdapter = Adapters.NullableStringAdapter;
            title = (String)titleAdapter.fromJson(reader, ctx);
            break;
         case 3:
            summary = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            break;
         case 4:
            content = (String)Adapters.NullableStringAdapter.fromJson(reader, ctx);
            break;
         case 5:
            likes = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 6:
            comments = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 7:
            shares = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 8:
            saves = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 9:
            views = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 10:
            reposts = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 11:
            quotes = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 12:
            hasLiked = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
            break;
         case 13:
            hasReposted = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
            break;
         case 14:
            isSaved = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
            break;
         case 15:
            isUserAnonymous = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
            break;
         case 16:
            allowDownloads = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
            break;
         case 17:
            allowGifts = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, ctx);
            break;
         case 18:
            giftCoins = (Integer)Adapters.NullableIntAdapter.fromJson(reader, ctx);
            break;
         case 19:
            NullableAdapter createdAtAdapter = Adapters.NullableStringAdapter;
            createdAt = (String)createdAtAdapter.fromJson(reader, ctx);
            break;
         case 20:
            ListAdapter mediaListAdapter = new ListAdapter(new ObjectAdapter(MediaJsonAdapter.INSTANCE, false));
            // ListAdapter expects an array, so a JSON null is consumed with skipValue and stored
            // as null before the list adapter sees it.
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               media = null;
            } else {
               media = (List)mediaListAdapter.fromJson(reader, ctx);
            }
            break;
         case 21:
            // ObjectAdapter wraps UserJsonAdapter, which reads only the inner fields, so the
            // wrapper handles the user object's braces.
            ObjectAdapter userAdapter = new ObjectAdapter(UserJsonAdapter.INSTANCE, false);
            user = (User)userAdapter.fromJson(reader, ctx);
         }
      }
   }
}
