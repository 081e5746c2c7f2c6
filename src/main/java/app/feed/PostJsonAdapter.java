/*
 * Converts a feed post between Apollo JSON and FeedFieldsFollowing through two static methods that
 * share FIELD_NAMES as their key table. readPost matches keys by name and decodes scalars with the
 * shared Adapters. Nested objects go to their own adapters: UserDtoAdapter for user,
 * PollDtoAdapter for poll, HlsVideoAdapter for each media element, PostAdapter for parentFeed and
 * NamedRefJsonAdapter for community. writePost walks the same thirty keys in table order. Neither
 * method opens or closes the surrounding JSON object, so the caller must already be inside it, and
 * the class keeps no state.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Static helpers that read and write FeedFieldsFollowing. The 30 entries in FIELD_NAMES are the JSON keys for
 * both directions.
 */
public abstract class PostJsonAdapter implements Adapter {
    /**
     * Positions 0–29 are the case labels in readPost and the write order in writePost. A new key
     * means appending here, adding a case, and passing the value to the FeedFieldsFollowing constructor at
     * the matching position.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "type", "title", "content", "createdAt", "likes", "comments", "views", "isLiked", "allowComments", "allowReposts", "allowShares", "allowDownloads", "allowGifts", "giftCoins", "isReposted", "isSaved", "isArchived", "saves", "reposts", "isUserAnonymous", "revealAt", "isRevealed", "revealCountdown", "user", "poll", "media", "parentFeed", "language", "community"});

    /**
     * Every key is emitted, null or not. Scalars go through the shared Adapters adapters. Nested
     * objects and the media list are checked for null first and written as O0() when missing.
     */
    public static void writePost(JsonWriter writer, CustomScalarAdapters context, FeedFieldsFollowing post) throws java.io.IOException {
        // id uses the non-nullable StringAdapter, so post.id is expected to be set, while every
        // other scalar below may be null.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, context, post.id);
        writer.name("type");
        Adapters.NullableStringAdapter.toJson(writer, context, post.type);
        writer.name("title");
        Adapters.NullableStringAdapter.toJson(writer, context, post.title);
        writer.name("content");
        Adapters.NullableStringAdapter.toJson(writer, context, post.content);
        writer.name("createdAt");
        Adapters.NullableStringAdapter.toJson(writer, context, post.createdAt);
        // Counts such as likes, comments and views are nullable Integers, so a missing count is
        // written as null rather than 0.
        writer.name("likes");
        Adapters.NullableIntAdapter.toJson(writer, context, post.likes);
        writer.name("comments");
        Adapters.NullableIntAdapter.toJson(writer, context, post.comments);
        writer.name("views");
        Adapters.NullableIntAdapter.toJson(writer, context, post.views);
        writer.name("isLiked");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.isLiked);
        writer.name("allowComments");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.allowComments);
        writer.name("allowReposts");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.allowReposts);
        writer.name("allowShares");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.allowShares);
        writer.name("allowDownloads");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.allowDownloads);
        writer.name("allowGifts");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.allowGifts);
        writer.name("giftCoins");
        Adapters.NullableIntAdapter.toJson(writer, context, post.giftCoins);
        writer.name("isReposted");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.isReposted);
        writer.name("isSaved");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.isSaved);
        writer.name("isArchived");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.isArchived);
        writer.name("saves");
        Adapters.NullableIntAdapter.toJson(writer, context, post.saves);
        writer.name("reposts");
        Adapters.NullableIntAdapter.toJson(writer, context, post.reposts);
        writer.name("isUserAnonymous");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.isUserAnonymous);
        writer.name("revealAt");
        Adapters.NullableStringAdapter.toJson(writer, context, post.revealAt);
        writer.name("isRevealed");
        Adapters.NullableBooleanAdapter.toJson(writer, context, post.isRevealed);
        writer.name("revealCountdown");
        // revealCountdown is written as given; it is not derived from revealAt here.
        Adapters.NullableIntAdapter.toJson(writer, context, post.revealCountdown);
        // Each nested object gets an ObjectAdapter that opens and closes a JSON object around the
        // inner adapter's fields; it is created before the null check and used only when the value
        // is present.
        writer.name("user");
        ObjectAdapter userAdapter = new ObjectAdapter(UserDtoAdapter.INSTANCE, false);
        User user4 = post.user;
        if (user4 == null) {
            writer.nullValue();
        } else {
            userAdapter.toJson(writer, context, user4);
        }
        // poll follows the same null-or-object pattern as user and hands its fields to
        // PollDtoAdapter.
        writer.name("poll");
        ObjectAdapter pollAdapter = new ObjectAdapter(PollDtoAdapter.INSTANCE, false);
        Poll3 poll3 = post.poll;
        if (poll3 == null) {
            writer.nullValue();
        } else {
            pollAdapter.toJson(writer, context, poll3);
        }
        // A null media list is written as JSON null; an empty list is not null and comes out as an
        // empty array.
        writer.name("media");
        List list = post.media;
        if (list == null) {
            writer.nullValue();
        } else {
            // media is a list, so the element adapter is wrapped again in ListAdapter before writing.
            new ListAdapter(new ObjectAdapter(HlsVideoAdapter.INSTANCE, false)).toJson(writer, context, list);
        }
        // parentFeed is written through PostAdapter as a nested object, with the same null
        // handling as user.
        writer.name("parentFeed");
        ObjectAdapter parentFeedAdapter = new ObjectAdapter(PostAdapter.INSTANCE, false);
        ParentFeed2 parentFeed2 = post.parentFeed;
        if (parentFeed2 == null) {
            writer.nullValue();
        } else {
            parentFeedAdapter.toJson(writer, context, parentFeed2);
        }
        // language is a plain nullable string at position 28, written between the two nested
        // objects to keep FIELD_NAMES order.
        writer.name("language");
        Adapters.NullableStringAdapter.toJson(writer, context, post.language);
        writer.name("community");
        // NamedRefJsonAdapter exposes its singleton as instance, unlike the INSTANCE fields used
        // above; readPost case 29 uses the same field.
        ObjectAdapter communityAdapter = new ObjectAdapter(NamedRefJsonAdapter.instance, false);
        CommunityLite communityLite = post.community;
        if (communityLite == null) {
            writer.nullValue();
        } else {
            communityAdapter.toJson(writer, context, communityLite);
        }
    }

    /**
     * Reads the fields of an already open post object and returns a FeedFieldsFollowing, or throws
     * when id never appears. Keys may come in any order, keys outside FIELD_NAMES are skipped by
     * selectName, and each field left unseen stays null in the result.
     */
    public static FeedFieldsFollowing readPost(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        // Locals are declared in a different order from FIELD_NAMES; only the constructor call in
        // default has to follow that order, and it does, argument for argument.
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
        User user4 = null;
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
        while (true) {
            // Each pass reads one key and its value; selectName returns -1 once no key remains,
            // which falls to default, the loop's only exit.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // If id appears twice the later value wins, as with every field here, since
                    // each case simply overwrites its local.
                    id = (String) Adapters.StringAdapter.fromJson(reader, context);
                    break;
                case 1:
                    type = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 2:
                    title = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 3:
                    content = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 4:
                    createdAt = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 5:
                    // Integers go through NullableIntAdapter, so a JSON null count stays null and
                    // does not become 0.
                    likes = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 6:
                    comments = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 7:
                    views = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 8:
                    isLiked = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 9:
                    // The allow flags are nullable Booleans, so an absent flag stays distinct from
                    // false.
                    allowComments = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 10:
                    allowReposts = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 11:
                    allowShares = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 12:
                    allowDownloads = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 13:
                    allowGifts = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 14:
                    // giftCoins is read independently of allowGifts; a count can be present while
                    // gifts are off, and nothing here links the two.
                    giftCoins = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 15:
                    isReposted = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 16:
                    isSaved = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 17:
                    isArchived = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 18:
                    saves = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 19:
                    reposts = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 20:
                    isUserAnonymous = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 21:
                    // revealAt is kept as the raw string from the JSON; this method parses no
                    // date.
                    revealAt = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 22:
                    isRevealed = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, context);
                    break;
                case 23:
                    revealCountdown = (Integer) Adapters.NullableIntAdapter.fromJson(reader, context);
                    break;
                case 24:
                    // Each nested key peeks for JSON null first because the ObjectAdapter wrapper
                    // expects an object to open; skipValue consumes the null so the reader moves
                    // to the next key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        user4 = null;
                    } else {
                        // Every nested object gets a fresh ObjectAdapter on each read; nothing is
                        // cached between calls.
                        user4 = (User) new ObjectAdapter(UserDtoAdapter.INSTANCE, false).fromJson(reader, context);
                    }
                    break;
                case 25:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        poll3 = null;
                    } else {
                        poll3 = (Poll3) new ObjectAdapter(PollDtoAdapter.INSTANCE, false).fromJson(reader, context);
                    }
                    break;
                case 26:
                    // For media, a null value yields a null list while an empty array gives an
                    // empty list, so callers can tell the two apart.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        list = null;
                    } else {
                        list = (List) new ListAdapter(new ObjectAdapter(HlsVideoAdapter.INSTANCE, false)).fromJson(reader, context);
                    }
                    break;
                case 27:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        parentFeed2 = null;
                    } else {
                        // parentFeed is decoded with PostAdapter and gives a ParentFeed2, not a
                        // FeedFieldsFollowing.
                        parentFeed2 = (ParentFeed2) new ObjectAdapter(PostAdapter.INSTANCE, false).fromJson(reader, context);
                    }
                    break;
                case 28:
                    language = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 29:
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        communityLite = null;
                    } else {
                        // community mirrors writePost: NamedRefJsonAdapter.instance wrapped in an
                        // ObjectAdapter with buffering off.
                        communityLite = (CommunityLite) new ObjectAdapter(NamedRefJsonAdapter.instance, false).fromJson(reader, context);
                    }
                    break;
                default:
                    if (id != null) {
                        // This is the only return, and an object lacking id never reaches it.
                        // Example: {"id":"p1","likes":3} returns a post with id p1, likes 3 and
                        // the other 28 fields null.
                        return new FeedFieldsFollowing(id, type, title, content, createdAt, likes, comments, views, isLiked, allowComments, allowReposts, allowShares, allowDownloads, allowGifts, giftCoins, isReposted, isSaved, isArchived, saves, reposts, isUserAnonymous, revealAt, isRevealed, revealCountdown, user4, poll3, list, parentFeed2, language, communityLite);
                    }
                    // A missing id goes to ab.d_2.B. The throw keeps the method from returning a
                    // FeedFieldsFollowing if that call does not throw.
                    Assertions.missingField(reader, "id");
                    throw null;
            }
        }
    }
}
