/*
 * Turns one feed post object into a ParentFeed and back, covering twenty properties: counters,
 * flags, strings, a media list and three nested objects. It handles only the object's body, so the
 * caller must have opened the JSON object before either method runs. Scalars go through the
 * library's nullable adapters. Media, user, poll and community are passed to VideoJsonAdapter,
 * UserAdapter, PollDetailAdapter and BriefRefJsonAdapter, each wrapped in an ObjectAdapter that
 * opens and closes that nested object. Writing emits every name in NAMES order, using JSON null
 * for absent optional values.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Converts a feed post to and from JSON; "id" and "user" are required.
public final class PostJsonAdapter2 implements Adapter {
   public static final PostJsonAdapter2 INSTANCE = new PostJsonAdapter2();
   /**
    * selectName returns a position in this list, and cases 0 to 19 follow it one for one; the
    * constructor call in the default branch also takes its arguments in this order.
    */
   public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "likes", "comments", "views", "reposts", "isLiked", "isReposted", "isSaved", "title", "content", "createdAt", "media", "isUserAnonymous", "revealAt", "isRevealed", "revealCountdown", "user", "poll", "language", "community"});

   @Override
   public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
      String id = null;
      Integer likes = null;
      Integer comments = null;
      Integer views = null;
      Integer reposts = null;
      Boolean isLiked = null;
      Boolean isReposted = null;
      Boolean isSaved = null;
      String title = null;
      String content = null;
      String createdAt = null;
      List media = null;
      Boolean isUserAnonymous = null;
      String revealAt = null;
      Boolean isRevealed = null;
      Integer revealCountdown = null;
      UserV1 user = null;
      PollV1 poll = null;
      String language = null;
      Community community = null;

      while(true) {
         // Each case overwrites its local, so a repeated name keeps its last value and an unseen
         // one stays null; any result outside 0 to 19 goes to default, which is where the loop
         // ends.
         switch(reader.selectName(NAMES)) {
         case 0:
            Adapter stringAdapter = Adapters.StringAdapter;
            // id is read straight with nextString, so it must be a JSON string.
            String value = reader.nextString();
            id = value;
            break;
         case 1:
            NullableAdapter likesAdapter = Adapters.NullableIntAdapter;
            likes = (Integer)likesAdapter.fromJson(reader, context);
            break;
         case 2:
            NullableAdapter commentsAdapter = Adapters.NullableIntAdapter;
            comments = (Integer)commentsAdapter.fromJson(reader, context);
            break;
         case 3:
            NullableAdapter viewsAdapter = Adapters.NullableIntAdapter;
            views = (Integer)viewsAdapter.fromJson(reader, context);
            break;
         case 4:
            NullableAdapter repostsAdapter = Adapters.NullableIntAdapter;
            reposts = (Integer)repostsAdapter.fromJson(reader, context);
            break;
         case 5:
            NullableAdapter isLikedAdapter = Adapters.NullableBooleanAdapter;
            isLiked = (Boolean)isLikedAdapter.fromJson(reader, context);
            break;
         case 6:
            NullableAdapter isRepostedAdapter = Adapters.NullableBooleanAdapter;
            isReposted = (Boolean)isRepostedAdapter.fromJson(reader, context);
            break;
         case 7:
            NullableAdapter isSavedAdapter = Adapters.NullableBooleanAdapter;
            isSaved = (Boolean)isSavedAdapter.fromJson(reader, context);
            break;
         case 8:
            NullableAdapter titleAdapter = Adapters.NullableStringAdapter;
            title = (String)titleAdapter.fromJson(reader, context);
            break;
         case 9:
            NullableAdapter contentAdapter = Adapters.NullableStringAdapter;
            content = (String)contentAdapter.fromJson(reader, context);
            break;
         case 10:
            NullableAdapter createdAtAdapter = Adapters.NullableStringAdapter;
            createdAt = (String)createdAtAdapter.fromJson(reader, context);
            break;
         case 11:
            // Media is a list of objects, each read by VideoJsonAdapter inside its own
            // ObjectAdapter; these adapters are built anew each time this case runs.
            ObjectAdapter objectAdapter = new ObjectAdapter(VideoJsonAdapter.instance, false);
            ListAdapter listAdapter = new ListAdapter(objectAdapter);
            // A JSON null is consumed here with skipValue and stored as null, because ListAdapter
            // expects an array.
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               media = null;
            } else {
               Object list = listAdapter.fromJson(reader, context);
               media = (List)list;
            }
            break;
         case 12:
            NullableAdapter isUserAnonymousAdapter = Adapters.NullableBooleanAdapter;
            isUserAnonymous = (Boolean)isUserAnonymousAdapter.fromJson(reader, context);
            break;
         case 13:
            NullableAdapter revealAtAdapter = Adapters.NullableStringAdapter;
            revealAt = (String)revealAtAdapter.fromJson(reader, context);
            break;
         case 14:
            NullableAdapter isRevealedAdapter = Adapters.NullableBooleanAdapter;
            isRevealed = (Boolean)isRevealedAdapter.fromJson(reader, context);
            break;
         case 15:
            NullableAdapter revealCountdownAdapter = Adapters.NullableIntAdapter;
            revealCountdown = (Integer)revealCountdownAdapter.fromJson(reader, context);
            break;
         case 16:
            // user has no NULL check, so its value must be an object; UserAdapter reads the fields
            // inside it.
            objectAdapter = new ObjectAdapter(UserAdapter.INSTANCE, false);
            ObjectAdapter userAdapter = objectAdapter;
            user = (UserV1)userAdapter.fromJson(reader, context);
            break;
         case 17:
            objectAdapter = new ObjectAdapter(PollDetailAdapter.INSTANCE, false);
            ObjectAdapter pollAdapter = objectAdapter;
            // poll and community use the same peek-and-skip step as media, so a JSON null leaves
            // them null instead of reaching the object adapter.
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               poll = null;
            } else {
               poll = (PollV1)pollAdapter.fromJson(reader, context);
            }
            break;
         case 18:
            NullableAdapter languageAdapter = Adapters.NullableStringAdapter;
            language = (String)languageAdapter.fromJson(reader, context);
            break;
         case 19:
            objectAdapter = new ObjectAdapter(BriefRefJsonAdapter.instance, false);
            ObjectAdapter communityAdapter = objectAdapter;
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.skipValue();
               community = null;
            } else {
               community = (Community)communityAdapter.fromJson(reader, context);
            }
            break;
         default:
            // Required fields are checked in order. An object with neither id nor user reports
            // only id, and one with id "p1" but no user reports user. The constructor runs only
            // when both are present.
            if (id == null) {
               Assertions.missingField(reader, "id");
            } else if (user == null) {
               Assertions.missingField(reader, "user");
            } else {
               // Arguments follow NAMES order, and the optional counters, flags and nested values
               // are passed through exactly as read, nulls included.
               return new ParentFeed(id, likes, comments, views, reposts, isLiked, isReposted, isSaved, title, content, createdAt, media, isUserAnonymous, revealAt, isRevealed, revealCountdown, user, poll, language, community);
            }
         }
      }
   }

   @Override
   public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
      // value must be a ParentFeed; any other type fails this cast before anything is written.
      ParentFeed post = (ParentFeed)value;
      writer.name("id");
      Adapter stringAdapter = Adapters.StringAdapter;
      writer.value(post.id);
      writer.name("likes");
      // The nullable scalar adapters write JSON null for a null field, so each name is written
      // even when its value is absent.
      NullableAdapter nullableIntAdapter = Adapters.NullableIntAdapter;
      nullableIntAdapter.toJson(writer, context, post.likes);
      writer.name("comments");
      nullableIntAdapter.toJson(writer, context, post.comments);
      writer.name("views");
      nullableIntAdapter.toJson(writer, context, post.views);
      writer.name("reposts");
      nullableIntAdapter.toJson(writer, context, post.reposts);
      writer.name("isLiked");
      NullableAdapter nullableBooleanAdapter = Adapters.NullableBooleanAdapter;
      nullableBooleanAdapter.toJson(writer, context, post.isLiked);
      writer.name("isReposted");
      nullableBooleanAdapter.toJson(writer, context, post.isReposted);
      writer.name("isSaved");
      nullableBooleanAdapter.toJson(writer, context, post.isSaved);
      writer.name("title");
      NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
      nullableStringAdapter.toJson(writer, context, post.title);
      writer.name("content");
      nullableStringAdapter.toJson(writer, context, post.content);
      writer.name("createdAt");
      nullableStringAdapter.toJson(writer, context, post.createdAt);
      writer.name("media");
      // The media adapters are built on every call; a null list is written directly as JSON null
      // because ListAdapter writes an array.
      ObjectAdapter mediaItemAdapter = new ObjectAdapter(VideoJsonAdapter.instance, false);
      ListAdapter listAdapter = new ListAdapter(mediaItemAdapter);
      if (post.media == null) {
         writer.nullValue();
      } else {
         listAdapter.toJson(writer, context, post.media);
      }

      writer.name("isUserAnonymous");
      nullableBooleanAdapter.toJson(writer, context, post.isUserAnonymous);
      writer.name("revealAt");
      nullableStringAdapter.toJson(writer, context, post.revealAt);
      writer.name("isRevealed");
      nullableBooleanAdapter.toJson(writer, context, post.isRevealed);
      writer.name("revealCountdown");
      nullableIntAdapter.toJson(writer, context, post.revealCountdown);
      writer.name("user");
      // user is written with no null check, matching the read side, where it is required.
      ObjectAdapter objectAdapter = new ObjectAdapter(UserAdapter.INSTANCE, false);
      ObjectAdapter userAdapter = objectAdapter;
      userAdapter.toJson(writer, context, post.user);
      writer.name("poll");
      objectAdapter = new ObjectAdapter(PollDetailAdapter.INSTANCE, false);
      ObjectAdapter pollAdapter = objectAdapter;
      // poll and community are written as JSON null when absent, which fromJson reads back as null
      // through its peek step.
      if (post.poll == null) {
         writer.nullValue();
      } else {
         pollAdapter.toJson(writer, context, post.poll);
      }

      writer.name("language");
      nullableStringAdapter.toJson(writer, context, post.language);
      writer.name("community");
      objectAdapter = new ObjectAdapter(BriefRefJsonAdapter.instance, false);
      ObjectAdapter communityAdapter = objectAdapter;
      if (post.community == null) {
         writer.nullValue();
      } else {
         communityAdapter.toJson(writer, context, post.community);
      }

   }
}
