package app.feed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a ParentFeed2 through the shared INSTANCE. The class has no instance fields, so
 * one instance can serve every call.
 */
public final class PostAdapter implements b8.a_2 {

    public static final PostAdapter INSTANCE = new PostAdapter();
    /**
     * Each name's position in this list is its case number in m, so inserting or reordering a name
     * shifts every case after it. n writes the same names in this same order.
     */
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "likes", "comments", "views", "reposts", "isLiked", "isReposted", "isSaved", "title", "content", "createdAt", "media", "isUserAnonymous", "revealAt", "isRevealed", "revealCountdown", "user", "poll", "language", "community"});

    @Override
    public final Object m(f8.e_2 reader, b8.j_2 context) {
        Integer likes = null;
        Integer comments = null;
        Integer views = null;
        Integer reposts = null;
        Boolean isLiked = null;
        Boolean isReposted = null;
        Boolean isSaved = null;
        String title = null;
        String content = null;
        String createdDate = null;
        List media = null;
        Boolean isAnonymous = null;
        String revealDate = null;
        Boolean isRevealed = null;
        Integer revealCountdown = null;
        User3 user = null;
        PollDetail poll = null;
        String language = null;
        CommunityAlt community = null;
        String id = null;
        while (true) {
            switch(reader.L0(fieldNames)) {
                case 0:
                    b8.b_2 nonNullString = b8.c_2.a;
                    id = reader.nextString();
                    // Calling getClass() on id throws NullPointerException if nextString returned
                    // null, so a null id fails here instead of reaching ParentFeed2.
                    id.getClass();
                    break;
                case 1:
                    b8.t_2 nullableInt = b8.c_2.f;
                    likes = (Integer) nullableInt.m(reader, context);
                    break;
                case 2:
                    b8.t_2 nullableInt2 = b8.c_2.f;
                    comments = (Integer) nullableInt2.m(reader, context);
                    break;
                case 3:
                    b8.t_2 nullableInt3 = b8.c_2.f;
                    views = (Integer) nullableInt3.m(reader, context);
                    break;
                case 4:
                    b8.t_2 nullableInt4 = b8.c_2.f;
                    reposts = (Integer) nullableInt4.m(reader, context);
                    break;
                case 5:
                    b8.t_2 nullableBoolean = b8.c_2.g;
                    isLiked = (Boolean) nullableBoolean.m(reader, context);
                    break;
                case 6:
                    b8.t_2 nullableBoolean2 = b8.c_2.g;
                    isReposted = (Boolean) nullableBoolean2.m(reader, context);
                    break;
                case 7:
                    b8.t_2 nullableBoolean3 = b8.c_2.g;
                    isSaved = (Boolean) nullableBoolean3.m(reader, context);
                    break;
                case 8:
                    b8.t_2 nullableString2 = b8.c_2.d;
                    title = (String) nullableString2.m(reader, context);
                    break;
                case 9:
                    b8.t_2 nullableString3 = b8.c_2.d;
                    content = (String) nullableString3.m(reader, context);
                    break;
                case 10:
                    b8.t_2 nullableString4 = b8.c_2.d;
                    createdDate = (String) nullableString4.m(reader, context);
                    break;
                case 11:
                    b8.u_2 mediaAdapter = b8.c_2.a(VideoAdapter.INSTANCE);
                    jf.d_2 mediaAdapterNullSafe = new jf.d_2(mediaAdapter, 6);
                    // A null media value is consumed here and media stays null rather than
                    // becoming an empty list. The wrapped list adapter is therefore only handed a
                    // present value.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        media = (List) null;
                        break;
                    } else {
                        media = (List) mediaAdapterNullSafe.m(reader, context);
                        break;
                    }
                case 12:
                    b8.t_2 nullableBoolean4 = b8.c_2.g;
                    isAnonymous = (Boolean) nullableBoolean4.m(reader, context);
                    break;
                case 13:
                    b8.t_2 nullableString5 = b8.c_2.d;
                    revealDate = (String) nullableString5.m(reader, context);
                    break;
                case 14:
                    b8.t_2 nullableBoolean5 = b8.c_2.g;
                    isRevealed = (Boolean) nullableBoolean5.m(reader, context);
                    break;
                case 15:
                    b8.t_2 nullableInt5 = b8.c_2.f;
                    revealCountdown = (Integer) nullableInt5.m(reader, context);
                    break;
                case 16:
                    b8.u_2 userAdapter = b8.c_2.a(UserAdapter2.INSTANCE);
                    // Uses the same null handling as media: a null "user" and a missing "user"
                    // both leave user null, and the user adapter never sees a null.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        user = (User3) null;
                        break;
                    } else {
                        user = (User3) userAdapter.m(reader, context);
                        break;
                    }
                case 17:
                    b8.u_2 pollAdapter = b8.c_2.a(PollAdapter.INSTANCE);
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        poll = (PollDetail) null;
                        break;
                    } else {
                        poll = (PollDetail) pollAdapter.m(reader, context);
                        break;
                    }
                case 18:
                    b8.t_2 nullableString6 = b8.c_2.d;
                    language = (String) nullableString6.m(reader, context);
                    break;
                case 19:
                    b8.u_2 communityAdapter = b8.c_2.a(NamedItemJsonAdapter.INSTANCE);
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        community = (CommunityAlt) null;
                    } else {
                        community = (CommunityAlt) communityAdapter.m(reader, context);
                    }
                    break;
                default:
                    // Any index other than 0 to 19 ends the loop, so the object is built from
                    // whatever fields were read up to that point.
                    if (id == null) {
                        // required field was absent
                        ab.d_2.B(reader, "id");
                        // If B returns instead of throwing, throw null still raises
                        // NullPointerException, so no ParentFeed2 is ever built without an id.
                        throw null;
                    }
                    // Three keys differ from their variable names: createdAt is read into
                    // createdDate, isUserAnonymous into isAnonymous, and revealAt into revealDate.
                    // Arguments follow the ParentFeed2 constructor order.
                    return new ParentFeed2(id, likes, comments, views, reposts, isLiked, isReposted, isSaved, title, content, createdDate, media, isAnonymous, revealDate, isRevealed, revealCountdown, user, poll, language, community);
            }
        }
    }

    @Override
    public final void n(f8.f_2 writer, b8.j_2 context, Object value) {
        ParentFeed2 parent = (ParentFeed2) value;
        writer.a0("id");
        b8.b_2 nonNullString = b8.c_2.a;
        // id is passed straight to n0 without a null-handling adapter, because m never builds a
        // ParentFeed2 with a null id.
        writer.n0(parent.id);
        writer.a0("likes");
        b8.t_2 nullableInt = b8.c_2.f;
        nullableInt.n(writer, context, parent.likes);
        writer.a0("comments");
        b8.t_2 nullableInt2 = b8.c_2.f;
        nullableInt2.n(writer, context, parent.comments);
        writer.a0("views");
        b8.t_2 nullableInt3 = b8.c_2.f;
        nullableInt3.n(writer, context, parent.views);
        writer.a0("reposts");
        b8.t_2 nullableInt4 = b8.c_2.f;
        nullableInt4.n(writer, context, parent.reposts);
        writer.a0("isLiked");
        b8.t_2 nullableBoolean = b8.c_2.g;
        nullableBoolean.n(writer, context, parent.isLiked);
        writer.a0("isReposted");
        b8.t_2 nullableBoolean2 = b8.c_2.g;
        nullableBoolean2.n(writer, context, parent.isReposted);
        writer.a0("isSaved");
        b8.t_2 nullableBoolean3 = b8.c_2.g;
        nullableBoolean3.n(writer, context, parent.isSaved);
        writer.a0("title");
        b8.t_2 nullableString = b8.c_2.d;
        nullableString.n(writer, context, parent.title);
        writer.a0("content");
        b8.t_2 nullableString2 = b8.c_2.d;
        nullableString2.n(writer, context, parent.content);
        writer.a0("createdAt");
        b8.t_2 nullableString3 = b8.c_2.d;
        nullableString3.n(writer, context, parent.createdDate);
        writer.a0("media");
        b8.u_2 mediaAdapter = b8.c_2.a(VideoAdapter.INSTANCE);
        jf.d_2 mediaAdapterNullSafe = new jf.d_2(mediaAdapter, 6);
        List media = parent.media;
        // Null media, user, poll and community values take the O0 branch, so the wrapped adapters
        // are only called with non-null values.
        if (media == null) {
            writer.O0();
        } else {
            mediaAdapterNullSafe.n(writer, context, media);
        }
        writer.a0("isUserAnonymous");
        b8.t_2 nullableBoolean4 = b8.c_2.g;
        nullableBoolean4.n(writer, context, parent.isAnonymous);
        writer.a0("revealAt");
        b8.t_2 nullableString4 = b8.c_2.d;
        nullableString4.n(writer, context, parent.revealDate);
        writer.a0("isRevealed");
        b8.t_2 nullableBoolean5 = b8.c_2.g;
        nullableBoolean5.n(writer, context, parent.isRevealed);
        writer.a0("revealCountdown");
        b8.t_2 nullableInt5 = b8.c_2.f;
        nullableInt5.n(writer, context, parent.revealCountdown);
        writer.a0("user");
        b8.u_2 userAdapter = b8.c_2.a(UserAdapter2.INSTANCE);
        User3 user = parent.user;
        if (user == null) {
            writer.O0();
        } else {
            userAdapter.n(writer, context, user);
        }
        writer.a0("poll");
        b8.u_2 pollAdapter = b8.c_2.a(PollAdapter.INSTANCE);
        PollDetail poll = parent.poll;
        if (poll == null) {
            writer.O0();
        } else {
            pollAdapter.n(writer, context, poll);
        }
        writer.a0("language");
        b8.t_2 nullableString5 = b8.c_2.d;
        nullableString5.n(writer, context, parent.language);
        writer.a0("community");
        b8.u_2 communityAdapter = b8.c_2.a(NamedItemJsonAdapter.INSTANCE);
        CommunityAlt community = parent.community;
        if (community == null) {
            writer.O0();
        } else {
            communityAdapter.n(writer, context, community);
        }
    }
}
