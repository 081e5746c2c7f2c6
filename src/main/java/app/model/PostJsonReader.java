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

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo.api.Assertions;

/**
 * Only holds the static read(); KEYS positions are the case labels there, so both must change
 * together.
 */
public abstract class PostJsonReader implements a_2 {
   public static final List KEYS = CollectionsKt.listOf(new String[]{"id", "type", "title", "summary", "content", "likes", "comments", "shares", "saves", "views", "reposts", "quotes", "has_liked", "has_reposted", "is_saved", "is_user_anonymous", "allow_downloads", "allow_gifts", "gift_coins", "created_at", "media", "user"});

   /**
    * A key seen twice keeps its last value. Only id and user are required; all other fields may
    * come back null.
    */
   public static ShortsFeedFields read(JsonReader reader, j_2 ctx) {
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
      User2 user = null;

      while(true) {
         switch(reader.L0(KEYS)) {
         default:
            // id is checked first, so a body lacking both id and user reports id.
            if (id == null) {
               Assertions.missingField(reader, "id");
               throw null;
            } else if (user != null) {
               return new ShortsFeedFields(id, type, title, summary, content, likes, comments, shares, saves, views, reposts, quotes, hasLiked, hasReposted, isSaved, isUserAnonymous, allowDownloads, allowGifts, giftCoins, createdAt, media, user);
            } else {
               Assertions.missingField(reader, "user");
               throw null;
            }
         case 0:
            b_2 idAdapter = c_2.a;
            String idValue = reader.nextString();
            // Makes a null id from nextString() fail with NullPointerException.
            idValue.getClass();
            id = idValue;
            break;
         case 1:
            type = (String)c_2.d.m(reader, ctx);
            break;
         case 2:
            t_2 titleAdapter = c_2.d;
            title = (String)titleAdapter.m(reader, ctx);
            break;
         case 3:
            summary = (String)c_2.d.m(reader, ctx);
            break;
         case 4:
            content = (String)c_2.d.m(reader, ctx);
            break;
         case 5:
            likes = (Integer)c_2.f.m(reader, ctx);
            break;
         case 6:
            comments = (Integer)c_2.f.m(reader, ctx);
            break;
         case 7:
            shares = (Integer)c_2.f.m(reader, ctx);
            break;
         case 8:
            saves = (Integer)c_2.f.m(reader, ctx);
            break;
         case 9:
            views = (Integer)c_2.f.m(reader, ctx);
            break;
         case 10:
            reposts = (Integer)c_2.f.m(reader, ctx);
            break;
         case 11:
            quotes = (Integer)c_2.f.m(reader, ctx);
            break;
         case 12:
            hasLiked = (Boolean)c_2.g.m(reader, ctx);
            break;
         case 13:
            hasReposted = (Boolean)c_2.g.m(reader, ctx);
            break;
         case 14:
            isSaved = (Boolean)c_2.g.m(reader, ctx);
            break;
         case 15:
            isUserAnonymous = (Boolean)c_2.g.m(reader, ctx);
            break;
         case 16:
            allowDownloads = (Boolean)c_2.g.m(reader, ctx);
            break;
         case 17:
            allowGifts = (Boolean)c_2.g.m(reader, ctx);
            break;
         case 18:
            giftCoins = (Integer)c_2.f.m(reader, ctx);
            break;
         case 19:
            t_2 createdAtAdapter = c_2.d;
            createdAt = (String)createdAtAdapter.m(reader, ctx);
            break;
         case 20:
            // A new list adapter is built each time the media key appears.
            ErrorReporter mediaListAdapter = new ErrorReporter(c_2.a(MediaJsonAdapter.INSTANCE), 6);
            // When peek() reports NULL, the value is skipped and media set to null, so the list
            // adapter never sees it.
            if (reader.peek() == Token.NULL) {
               reader.skipValue();
               media = null;
            } else {
               media = (List)mediaListAdapter.m(reader, ctx);
            }
            break;
         case 21:
            // Unlike media, user has no NULL check before its adapter; user must be non-null when
            // the loop ends.
            u_2 userAdapter = c_2.a(UserJsonAdapter.INSTANCE);
            user = (User2)userAdapter.m(reader, ctx);
         }
      }
   }
}
