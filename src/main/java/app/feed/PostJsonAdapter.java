package app.feed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Static helpers that read and write FeedPost. The 30 entries in FIELD_NAMES are the JSON keys for
 * both directions.
 */
public abstract class PostJsonAdapter implements b8.a_2 {
    /**
     * Positions 0–29 are the case labels in readPost and the write order in writePost. A new key
     * means appending here, adding a case, and passing the value to the FeedPost constructor at
     * the matching position.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "type", "title", "content", "createdAt", "likes", "comments", "views", "isLiked", "allowComments", "allowReposts", "allowShares", "allowDownloads", "allowGifts", "giftCoins", "isReposted", "isSaved", "isArchived", "saves", "reposts", "isUserAnonymous", "revealAt", "isRevealed", "revealCountdown", "user", "poll", "media", "parentFeed", "language", "community"});

    /**
     * Every key is emitted, null or not. Scalars go through the shared b8.c_2 adapters. Nested
     * objects and the media list are checked for null first and written as O0() when missing.
     */
    public static void writePost(f8.f_2 writer, b8.j_2 context, FeedPost post) {
        writer.a0("id");
        b8.c_2.a.n(writer, context, post.id);
        writer.a0("type");
        b8.c_2.d.n(writer, context, post.type);
        writer.a0("title");
        b8.c_2.d.n(writer, context, post.title);
        writer.a0("content");
        b8.c_2.d.n(writer, context, post.content);
        writer.a0("createdAt");
        b8.c_2.d.n(writer, context, post.createdAt);
        writer.a0("likes");
        b8.c_2.f.n(writer, context, post.likes);
        writer.a0("comments");
        b8.c_2.f.n(writer, context, post.comments);
        writer.a0("views");
        b8.c_2.f.n(writer, context, post.views);
        writer.a0("isLiked");
        b8.c_2.g.n(writer, context, post.isLiked);
        writer.a0("allowComments");
        b8.c_2.g.n(writer, context, post.allowComments);
        writer.a0("allowReposts");
        b8.c_2.g.n(writer, context, post.allowReposts);
        writer.a0("allowShares");
        b8.c_2.g.n(writer, context, post.allowShares);
        writer.a0("allowDownloads");
        b8.c_2.g.n(writer, context, post.allowDownloads);
        writer.a0("allowGifts");
        b8.c_2.g.n(writer, context, post.allowGifts);
        writer.a0("giftCoins");
        b8.c_2.f.n(writer, context, post.giftCoins);
        writer.a0("isReposted");
        b8.c_2.g.n(writer, context, post.isReposted);
        writer.a0("isSaved");
        b8.c_2.g.n(writer, context, post.isSaved);
        writer.a0("isArchived");
        b8.c_2.g.n(writer, context, post.isArchived);
        writer.a0("saves");
        b8.c_2.f.n(writer, context, post.saves);
        writer.a0("reposts");
        b8.c_2.f.n(writer, context, post.reposts);
        writer.a0("isUserAnonymous");
        b8.c_2.g.n(writer, context, post.isUserAnonymous);
        writer.a0("revealAt");
        b8.c_2.d.n(writer, context, post.revealAt);
        writer.a0("isRevealed");
        b8.c_2.g.n(writer, context, post.isRevealed);
        writer.a0("revealCountdown");
        b8.c_2.f.n(writer, context, post.revealCountdown);
        writer.a0("user");
        // The wrapped nested adapter is built on every call, but it is used only for a non-null
        // user.
        b8.u_2 userAdapter = b8.c_2.a(UserDtoAdapter.INSTANCE);
        User4 user4 = post.user;
        if (user4 == null) {
            writer.O0();
        } else {
            userAdapter.n(writer, context, user4);
        }
        writer.a0("poll");
        b8.u_2 pollAdapter = b8.c_2.a(PollDtoAdapter.INSTANCE);
        Poll3 poll3 = post.poll;
        if (poll3 == null) {
            writer.O0();
        } else {
            pollAdapter.n(writer, context, poll3);
        }
        writer.a0("media");
        List list = post.media;
        if (list == null) {
            writer.O0();
        } else {
            // media is a list, so the element adapter is wrapped again in jf.d_2 before writing.
            new jf.d_2(b8.c_2.a(HlsVideoAdapter.INSTANCE), 6).n(writer, context, list);
        }
        writer.a0("parentFeed");
        b8.u_2 parentFeedAdapter = b8.c_2.a(PostAdapter.INSTANCE);
        ParentFeed2 parentFeed2 = post.parentFeed;
        if (parentFeed2 == null) {
            writer.O0();
        } else {
            parentFeedAdapter.n(writer, context, parentFeed2);
        }
        writer.a0("language");
        b8.c_2.d.n(writer, context, post.language);
        writer.a0("community");
        b8.u_2 communityAdapter = b8.c_2.a(NamedRefJsonAdapter.instance);
        CommunityLite communityLite = post.community;
        if (communityLite == null) {
            writer.O0();
        } else {
            communityAdapter.n(writer, context, communityLite);
        }
    }

    /**
     * Keys missing from the input leave their field null. Only id is checked, so counts such as
     * likes and views can come back null.
     */
    public static FeedPost readPost(f8.e_2 reader, b8.j_2 context) {
        String id = null;
        String type = null;
        String title = null;
        String content = null;
        String createdAt = null;
        Boolean isLiked = null;
        Boolean allowComments = null;
        Boolean allowDownloads = null;
        Integer giftCoins = null;
        Boolean allowGifts = null;
        Boolean allowShares = null;
        Integer likes = null;
        Integer comments = null;
        User4 user4 = null;
        Boolean allowReposts = null;
        Boolean isSaved = null;
        Integer views = null;
        String revealAt = null;
        ParentFeed2 parentFeed2 = null;
        Integer saves = null;
        Boolean isRevealed = null;
        Boolean isUserAnonymous = null;
        Integer reposts = null;
        Poll3 poll3 = null;
        List list = null;
        String language = null;
        CommunityLite communityLite = null;
        Boolean isReposted = null;
        Boolean isArchived = null;
        Integer revealCountdown = null;
        // Runs until L0 returns an index outside 0–29. A key seen twice keeps its last value.
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    id = (String) b8.c_2.a.m(reader, context);
                    break;
                case 1:
                    type = (String) b8.c_2.d.m(reader, context);
                    break;
                case 2:
                    title = (String) b8.c_2.d.m(reader, context);
                    break;
                case 3:
                    content = (String) b8.c_2.d.m(reader, context);
                    break;
                case 4:
                    createdAt = (String) b8.c_2.d.m(reader, context);
                    break;
                case 5:
                    likes = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 6:
                    comments = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 7:
                    views = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 8:
                    isLiked = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 9:
                    allowComments = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 10:
                    allowReposts = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 11:
                    allowShares = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 12:
                    allowDownloads = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 13:
                    allowGifts = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 14:
                    giftCoins = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 15:
                    isReposted = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 16:
                    isSaved = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 17:
                    isArchived = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 18:
                    saves = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 19:
                    reposts = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 20:
                    isUserAnonymous = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 21:
                    revealAt = (String) b8.c_2.d.m(reader, context);
                    break;
                case 22:
                    isRevealed = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 23:
                    revealCountdown = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 24:
                    // For the five nested fields (user, poll, media, parentFeed, community), the
                    // null token is skipped here. Their adapters are called only on a present
                    // value, and absent and explicit null give the same result.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        user4 = null;
                    } else {
                        user4 = (User4) b8.c_2.a(UserDtoAdapter.INSTANCE).m(reader, context);
                    }
                    break;
                case 25:
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        poll3 = null;
                    } else {
                        poll3 = (Poll3) b8.c_2.a(PollDtoAdapter.INSTANCE).m(reader, context);
                    }
                    break;
                case 26:
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        list = null;
                    } else {
                        list = (List) new jf.d_2(b8.c_2.a(HlsVideoAdapter.INSTANCE), 6).m(reader, context);
                    }
                    break;
                case 27:
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        parentFeed2 = null;
                    } else {
                        parentFeed2 = (ParentFeed2) b8.c_2.a(PostAdapter.INSTANCE).m(reader, context);
                    }
                    break;
                case 28:
                    language = (String) b8.c_2.d.m(reader, context);
                    break;
                case 29:
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        communityLite = null;
                    } else {
                        communityLite = (CommunityLite) b8.c_2.a(NamedRefJsonAdapter.instance).m(reader, context);
                    }
                    break;
                default:
                    // Constructor arguments follow FIELD_NAMES order, not the order in which the
                    // locals are declared.
                    if (id != null) {
                        return new FeedPost(id, type, title, content, createdAt, likes, comments, views, isLiked, allowComments, allowReposts, allowShares, allowDownloads, allowGifts, giftCoins, isReposted, isSaved, isArchived, saves, reposts, isUserAnonymous, revealAt, isRevealed, revealCountdown, user4, poll3, list, parentFeed2, language, communityLite);
                    }
                    // A missing id goes to ab.d_2.B. The throw keeps the method from returning a
                    // FeedPost if that call does not throw.
                    ab.d_2.B(reader, "id");
                    throw null;
            }
        }
    }
}
