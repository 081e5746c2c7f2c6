/*
 * Turns one feed item between JSON and a FeedFieldsDiscovery through two static methods,
 * readFeedItem and writeFeedItem, both keyed to the shared fieldNames list. Reading loops over the
 * object's keys, fills one local per key, and builds the item once the keys run out, after
 * checking the three required fields. Nested objects go to other adapters wrapped in
 * ObjectAdapter, and the media list goes through ListAdapter, with a JSON null for an optional
 * nested value stored as null. Writing emits all thirty keys in list order, nulls included.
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

import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.Assertions;
import kotlin.collections.CollectionsKt;

public abstract class FeedItemJsonAdapter implements Adapter {
   /**
    * Holds thirty keys, and the position of each key is the case number readFeedItem uses: "user"
    * at position 24 lands in case 24. Inserting or reordering a key means renumbering the cases to
    * match.
    */
   public static final List<String> fieldNames;

   /**
    * Expects the reader already inside the item's object, since it never calls beginObject, and
    * consumes keys until selectName returns no listed index. Every local starts as null, so a key
    * absent from the JSON stays null in the result, and a key seen twice keeps its last value.
    */
   public static FeedFieldsDiscovery readFeedItem(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      String id = (String)null;
      String type = (String)null;
      String title = (String)null;
      String content = (String)null;
      String createdAt = (String)null;
      // Counts and flags are boxed so that null can stand for a key that was absent or sent as
      // JSON null.
      Integer likes = (Integer)null;
      Integer comments = (Integer)null;
      Integer views = (Integer)null;
      Boolean isLiked = (Boolean)null;
      Boolean allowComments = (Boolean)null;
      Boolean allowReposts = (Boolean)null;
      Boolean allowShares = (Boolean)null;
      Boolean allowDownloads = (Boolean)null;
      Boolean allowGifts = (Boolean)null;
      Integer giftCoins = (Integer)null;
      Boolean isReposted = (Boolean)null;
      Boolean isSaved = (Boolean)null;
      Boolean isArchived = (Boolean)null;
      Integer saves = (Integer)null;
      Integer reposts = (Integer)null;
      Boolean isUserAnonymous = (Boolean)null;
      String revealAt = (String)null;
      Boolean isRevealed = (Boolean)null;
      Integer revealCountdown = (Integer)null;
      User2 user = (User2)null;
      Poll2 poll = (Poll2)null;
      List media = (List)null;
      ParentFeed parentFeed = (ParentFeed)null;
      String language = (String)null;
      Community1 community = (Community1)null;

      // The loop is left only through the default branch, either by returning the item or by a
      // throw.
      while(true) {
         switch(reader.selectName(fieldNames)) {
         // Required fields are checked in the order id, type, user, so JSON missing both type and
         // user reports type. missingField throws, so no item is built without all three.
         default:
            if (id == null) {
               Assertions.missingField(reader, "id");
               throw null;
            } else if (type == null) {
               Assertions.missingField(reader, "type");
               throw null;
            } else if (user == null) {
               Assertions.missingField(reader, "user");
               throw null;
            } else {
               // Arguments follow the local order above, which matches fieldNames; two same-typed
               // arguments such as likes and comments could be swapped and it would still compile.
               return new FeedFieldsDiscovery(id, type, title, content, createdAt, likes, comments, views, isLiked, allowComments, allowReposts, allowShares, allowDownloads, allowGifts, giftCoins, isReposted, isSaved, isArchived, saves, reposts, isUserAnonymous, revealAt, isRevealed, revealCountdown, user, poll, media, parentFeed, language, community);
            }
         case 0:
            // nextString gives the raw string, and requireNonNull throws if it comes back null, so
            // id and type, unlike the nullable fields, never hold null once set.
            id = reader.nextString();
            Objects.requireNonNull(id);
            break;
         case 1:
            type = reader.nextString();
            Objects.requireNonNull(type);
            break;
         case 2:
            // The Nullable adapters map a JSON null to Java null, so these fields accept either a
            // value or null.
            title = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 3:
            content = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 4:
            createdAt = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 5:
            likes = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 6:
            comments = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 7:
            views = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 8:
            isLiked = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 9:
            allowComments = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 10:
            allowReposts = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 11:
            allowShares = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 12:
            allowDownloads = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 13:
            allowGifts = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 14:
            giftCoins = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 15:
            isReposted = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 16:
            isSaved = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 17:
            isArchived = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 18:
            saves = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 19:
            reposts = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 20:
            isUserAnonymous = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 21:
            revealAt = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 22:
            isRevealed = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, context);
            break;
         case 23:
            revealCountdown = (Integer)Adapters.NullableIntAdapter.fromJson(reader, context);
            break;
         case 24:
            // user has no null peek, unlike poll, media, parentFeed and community, so its value
            // goes straight to the object adapter; a user key that never arrives fails the check
            // in the default branch.
            user = (User2)new ObjectAdapter(UserSummaryAdapter.INSTANCE, false).fromJson(reader, context);
            break;
         case 25: {
            ObjectAdapter pollAdapter = new ObjectAdapter(PollSummaryAdapter.INSTANCE, false);
            // The object adapter expects an object, so a null token is handled here: skipValue
            // consumes it and poll is set to null, and the next selectName starts at the following
            // key.
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               poll = null;
            } else {
               poll = (Poll2)pollAdapter.fromJson(reader, context);
            }
            break;
         }
         case 26: {
            // Media goes through VideoSourceJsonAdapter, which reads hlsManifestUrl, wrapped in
            // ListAdapter. The value read is cast to List.
            ListAdapter mediaAdapter = new ListAdapter(new ObjectAdapter(VideoSourceJsonAdapter.instance, false));
            // Same null handling as poll: a JSON null becomes a null list, not an empty one.
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               media = null;
            } else {
               media = (List)mediaAdapter.fromJson(reader, context);
            }
            break;
         }
         case 27: {
            // parentFeed is read with PostJsonAdapter2 into a ParentFeed, with the same null
            // handling as poll.
            ObjectAdapter parentFeedAdapter = new ObjectAdapter(PostJsonAdapter2.INSTANCE, false);
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               parentFeed = null;
            } else {
               parentFeed = (ParentFeed)parentFeedAdapter.fromJson(reader, context);
            }
            break;
         }
         case 28:
            language = (String)Adapters.NullableStringAdapter.fromJson(reader, context);
            break;
         case 29: {
            // community is read with IdNameAdapter into a Community1; as the last case it needs no
            // break, since the switch ends here and the loop goes on to the next key.
            ObjectAdapter communityAdapter = new ObjectAdapter(IdNameAdapter.INSTANCE, false);
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               community = null;
            } else {
               community = (Community1)communityAdapter.fromJson(reader, context);
            }
         }
         }
      }
   }

   /**
    * Writes every key in fieldNames order, with nulls written as JSON null rather than left out,
    * so the output always holds thirty keys. Like readFeedItem it writes no braces; the caller
    * opens and closes the object. id and type go through writer.value directly, matching their
    * required status on read.
    */
   public static void writeFeedItem(JsonWriter writer, CustomScalarAdapters context, FeedFieldsDiscovery value) throws java.io.IOException {
      writer.name("id");
      writer.value(value.id);
      writer.name("type");
      writer.value(value.type);
      writer.name("title");
      Adapters.NullableStringAdapter.toJson(writer, context, value.title);
      writer.name("content");
      Adapters.NullableStringAdapter.toJson(writer, context, value.content);
      writer.name("createdAt");
      Adapters.NullableStringAdapter.toJson(writer, context, value.createdAt);
      writer.name("likes");
      Adapters.NullableIntAdapter.toJson(writer, context, value.likes);
      writer.name("comments");
      Adapters.NullableIntAdapter.toJson(writer, context, value.comments);
      writer.name("views");
      Adapters.NullableIntAdapter.toJson(writer, context, value.views);
      writer.name("isLiked");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.isLiked);
      writer.name("allowComments");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.allowComments);
      writer.name("allowReposts");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.allowReposts);
      writer.name("allowShares");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.allowShares);
      writer.name("allowDownloads");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.allowDownloads);
      writer.name("allowGifts");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.allowGifts);
      writer.name("giftCoins");
      Adapters.NullableIntAdapter.toJson(writer, context, value.giftCoins);
      writer.name("isReposted");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.isReposted);
      writer.name("isSaved");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.isSaved);
      writer.name("isArchived");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.isArchived);
      writer.name("saves");
      Adapters.NullableIntAdapter.toJson(writer, context, value.saves);
      writer.name("reposts");
      Adapters.NullableIntAdapter.toJson(writer, context, value.reposts);
      writer.name("isUserAnonymous");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.isUserAnonymous);
      writer.name("revealAt");
      Adapters.NullableStringAdapter.toJson(writer, context, value.revealAt);
      writer.name("isRevealed");
      Adapters.NullableBooleanAdapter.toJson(writer, context, value.isRevealed);
      writer.name("revealCountdown");
      Adapters.NullableIntAdapter.toJson(writer, context, value.revealCountdown);
      // user is written through its adapter with no null check, in line with readFeedItem treating
      // it as required.
      writer.name("user");
      new ObjectAdapter(UserSummaryAdapter.INSTANCE, false).toJson(writer, context, value.user);
      writer.name("poll");
      // The nested adapters are created afresh on each call; the null branch writes nullValue
      // itself so the wrapped adapter only ever receives a real poll.
      ObjectAdapter pollAdapter = new ObjectAdapter(PollSummaryAdapter.INSTANCE, false);
      Poll2 poll = value.poll;
      if (poll == null) {
         writer.nullValue();
      } else {
         pollAdapter.toJson(writer, context, poll);
      }

      writer.name("media");
      // Each media element is written by VideoSourceJsonAdapter inside its own object, and
      // ListAdapter wraps them in an array; a null list becomes JSON null.
      ObjectAdapter mediumAdapter = new ObjectAdapter(VideoSourceJsonAdapter.instance, false);
      ListAdapter mediaAdapter = new ListAdapter(mediumAdapter);
      List media = value.media;
      if (media == null) {
         writer.nullValue();
      } else {
         mediaAdapter.toJson(writer, context, media);
      }

      writer.name("parentFeed");
      ObjectAdapter parentFeedAdapter = new ObjectAdapter(PostJsonAdapter2.INSTANCE, false);
      ParentFeed parentFeed = value.parentFeed;
      if (parentFeed == null) {
         writer.nullValue();
      } else {
         parentFeedAdapter.toJson(writer, context, parentFeed);
      }

      writer.name("language");
      Adapters.NullableStringAdapter.toJson(writer, context, value.language);
      writer.name("community");
      // community is written last, matching its last place in fieldNames, though readFeedItem does
      // not depend on key order.
      ObjectAdapter communityAdapter = new ObjectAdapter(IdNameAdapter.INSTANCE, false);
      Community1 community = value.community;
      if (community == null) {
         writer.nullValue();
      } else {
         communityAdapter.toJson(writer, context, community);
      }

   }

   static {
      // Built once when the class loads, before either static method can run.
      fieldNames = CollectionsKt.listOf(new String[]{"id", "type", "title", "content", "createdAt", "likes", "comments", "views", "isLiked", "allowComments", "allowReposts", "allowShares", "allowDownloads", "allowGifts", "giftCoins", "isReposted", "isSaved", "isArchived", "saves", "reposts", "isUserAnonymous", "revealAt", "isRevealed", "revealCountdown", "user", "poll", "media", "parentFeed", "language", "community"});
   }
}
