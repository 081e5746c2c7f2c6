package app.feed;

import java.util.List;
import kotlin.collections.CollectionsKt;

// Converts a feed post to and from JSON; "id" and "user" are required.
public final class PostJsonAdapter2 implements b8.a_2 {
   public static final PostJsonAdapter2 INSTANCE = new PostJsonAdapter2();
   /**
    * Cases 0 to 19 in m follow the order of this list. Inserting or moving a name requires
    * renumbering every later case, and the writer's key order should be kept in step.
    */
   public static final List<String> NAMES = CollectionsKt.listOf(new String[]{"id", "likes", "comments", "views", "reposts", "isLiked", "isReposted", "isSaved", "title", "content", "createdAt", "media", "isUserAnonymous", "revealAt", "isRevealed", "revealCountdown", "user", "poll", "language", "community"});

   @Override
   public final Object m(f8.e_2 reader, b8.j_2 context) {
      // Every field starts null, so an absent key leaves it null. Only id and user are checked
      // once the loop ends.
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
      Community2 community = null;

      while(true) {
         // Any value other than 0 to 19 falls to the default branch, which is the only place a
         // post is returned. A repeated key overwrites the earlier value.
         switch(reader.L0(NAMES)) {
         case 0:
            b8.b_2 stringAdapter = b8.c_2.a;
            String value = reader.nextString();
            id = value;
            break;
         case 1:
            b8.t_2 likesAdapter = b8.c_2.f;
            likes = (Integer)likesAdapter.m(reader, context);
            break;
         case 2:
            b8.t_2 commentsAdapter = b8.c_2.f;
            comments = (Integer)commentsAdapter.m(reader, context);
            break;
         case 3:
            b8.t_2 viewsAdapter = b8.c_2.f;
            views = (Integer)viewsAdapter.m(reader, context);
            break;
         case 4:
            b8.t_2 repostsAdapter = b8.c_2.f;
            reposts = (Integer)repostsAdapter.m(reader, context);
            break;
         case 5:
            b8.t_2 isLikedAdapter = b8.c_2.g;
            isLiked = (Boolean)isLikedAdapter.m(reader, context);
            break;
         case 6:
            b8.t_2 isRepostedAdapter = b8.c_2.g;
            isReposted = (Boolean)isRepostedAdapter.m(reader, context);
            break;
         case 7:
            b8.t_2 isSavedAdapter = b8.c_2.g;
            isSaved = (Boolean)isSavedAdapter.m(reader, context);
            break;
         case 8:
            b8.t_2 titleAdapter = b8.c_2.d;
            title = (String)titleAdapter.m(reader, context);
            break;
         case 9:
            b8.t_2 contentAdapter = b8.c_2.d;
            content = (String)contentAdapter.m(reader, context);
            break;
         case 10:
            b8.t_2 createdAtAdapter = b8.c_2.d;
            createdAt = (String)createdAtAdapter.m(reader, context);
            break;
         case 11:
            // The element and list adapters are built anew each time a "media" key is read.
            b8.u_2 objectAdapter = b8.c_2.a(VideoJsonAdapter.INSTANCE);
            jf.d_2 listAdapter = new jf.d_2(objectAdapter, 6);
            // An explicit JSON null is consumed here and leaves media null, so the list adapter
            // only ever sees non-null values.
            if (reader.peek() == f8.d_2.NULL) {
               reader.skipValue();
               media = null;
            } else {
               Object list = listAdapter.m(reader, context);
               media = (List)list;
            }
            break;
         case 12:
            b8.t_2 isUserAnonymousAdapter = b8.c_2.g;
            isUserAnonymous = (Boolean)isUserAnonymousAdapter.m(reader, context);
            break;
         case 13:
            b8.t_2 revealAtAdapter = b8.c_2.d;
            revealAt = (String)revealAtAdapter.m(reader, context);
            break;
         case 14:
            b8.t_2 isRevealedAdapter = b8.c_2.g;
            isRevealed = (Boolean)isRevealedAdapter.m(reader, context);
            break;
         case 15:
            b8.t_2 revealCountdownAdapter = b8.c_2.f;
            revealCountdown = (Integer)revealCountdownAdapter.m(reader, context);
            break;
         case 16:
            // Unlike poll and community, user has no NULL check before its adapter. A missing user
            // is caught only by the check in the default branch.
            objectAdapter = b8.c_2.a(UserAdapter.INSTANCE);
            b8.u_2 userAdapter = objectAdapter;
            user = (UserV1)userAdapter.m(reader, context);
            break;
         case 17:
            objectAdapter = b8.c_2.a(PollDetailAdapter.INSTANCE);
            b8.u_2 pollAdapter = objectAdapter;
            // Same handling as media: a JSON null is skipped, and poll stays null.
            if (reader.peek() == f8.d_2.NULL) {
               reader.skipValue();
               poll = null;
            } else {
               poll = (PollV1)pollAdapter.m(reader, context);
            }
            break;
         case 18:
            b8.t_2 languageAdapter = b8.c_2.d;
            language = (String)languageAdapter.m(reader, context);
            break;
         case 19:
            objectAdapter = b8.c_2.a(BriefRefJsonAdapter.INSTANCE);
            b8.u_2 communityAdapter = objectAdapter;
            // Same handling as media: a JSON null is skipped, and community stays null.
            if (reader.peek() == f8.d_2.NULL) {
               reader.skipValue();
               community = null;
            } else {
               community = (Community2)communityAdapter.m(reader, context);
            }
            break;
         default:
            // id is checked before user, so when both are absent, id is the name passed to
            // ab.d_2.B. A post is built only once both are non-null.
            if (id == null) {
               ab.d_2.B(reader, "id");
            } else if (user == null) {
               ab.d_2.B(reader, "user");
            } else {
               return new ParentFeed(id, likes, comments, views, reposts, isLiked, isReposted, isSaved, title, content, createdAt, media, isUserAnonymous, revealAt, isRevealed, revealCountdown, user, poll, language, community);
            }
         }
      }
   }

   @Override
   public final void n(f8.f_2 writer, b8.j_2 context, Object value) {
      ParentFeed post = (ParentFeed)value;
      // Keys are written in NAMES order, and every key is emitted even when its value is null.
      writer.a0("id");
      b8.b_2 stringAdapter = b8.c_2.a;
      writer.n0(post.id);
      writer.a0("likes");
      b8.t_2 nullableIntAdapter = b8.c_2.f;
      nullableIntAdapter.n(writer, context, post.likes);
      writer.a0("comments");
      nullableIntAdapter.n(writer, context, post.comments);
      writer.a0("views");
      nullableIntAdapter.n(writer, context, post.views);
      writer.a0("reposts");
      nullableIntAdapter.n(writer, context, post.reposts);
      writer.a0("isLiked");
      b8.t_2 nullableBooleanAdapter = b8.c_2.g;
      nullableBooleanAdapter.n(writer, context, post.isLiked);
      writer.a0("isReposted");
      nullableBooleanAdapter.n(writer, context, post.isReposted);
      writer.a0("isSaved");
      nullableBooleanAdapter.n(writer, context, post.isSaved);
      writer.a0("title");
      b8.t_2 nullableStringAdapter = b8.c_2.d;
      nullableStringAdapter.n(writer, context, post.title);
      writer.a0("content");
      nullableStringAdapter.n(writer, context, post.content);
      writer.a0("createdAt");
      nullableStringAdapter.n(writer, context, post.createdAt);
      writer.a0("media");
      b8.u_2 mediaItemAdapter = b8.c_2.a(VideoJsonAdapter.INSTANCE);
      jf.d_2 listAdapter = new jf.d_2(mediaItemAdapter, 6);
      // The nullable list is branched here so the list adapter never receives null; writer.O0 is
      // called in its place.
      if (post.media == null) {
         writer.O0();
      } else {
         listAdapter.n(writer, context, post.media);
      }

      writer.a0("isUserAnonymous");
      nullableBooleanAdapter.n(writer, context, post.isUserAnonymous);
      writer.a0("revealAt");
      nullableStringAdapter.n(writer, context, post.revealAt);
      writer.a0("isRevealed");
      nullableBooleanAdapter.n(writer, context, post.isRevealed);
      writer.a0("revealCountdown");
      nullableIntAdapter.n(writer, context, post.revealCountdown);
      writer.a0("user");
      b8.u_2 objectAdapter = b8.c_2.a(UserAdapter.INSTANCE);
      b8.u_2 userAdapter = objectAdapter;
      // user is written without a null branch, matching the read side that requires it.
      userAdapter.n(writer, context, post.user);
      writer.a0("poll");
      objectAdapter = b8.c_2.a(PollDetailAdapter.INSTANCE);
      b8.u_2 pollAdapter = objectAdapter;
      // Same as media: a null poll goes to writer.O0 instead of the adapter.
      if (post.poll == null) {
         writer.O0();
      } else {
         pollAdapter.n(writer, context, post.poll);
      }

      writer.a0("language");
      nullableStringAdapter.n(writer, context, post.language);
      writer.a0("community");
      objectAdapter = b8.c_2.a(BriefRefJsonAdapter.INSTANCE);
      b8.u_2 communityAdapter = objectAdapter;
      // Same as media: a null community goes to writer.O0 instead of the adapter.
      if (post.community == null) {
         writer.O0();
      } else {
         communityAdapter.n(writer, context, post.community);
      }

   }
}
