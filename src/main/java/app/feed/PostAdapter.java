/*
 * Converts a twenty-field post object to and from ParentFeed2, passing nested values to other
 * adapters. fromJson loops on selectName and switches on the matched index. Counts and flags go
 * through nullable int and boolean adapters, strings through the nullable string adapter, and
 * media through VideoAdapter as a list. user goes through UserAdapter2, poll through PollAdapter
 * and community through NamedItemJsonAdapter. Each nested value is peeked first, so a JSON null
 * becomes a null field without entering the nested adapter. When no listed index comes back, the
 * required id is checked and ParentFeed2 is built. toJson writes all twenty names back in the same
 * order.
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

public final class PostAdapter implements Adapter {

    public static final PostAdapter INSTANCE = new PostAdapter();
    /**
     * Each name's position is its case label in fromJson, from id at 0 to community at 19. toJson
     * writes the names in this same order, so any change here must be made in both places.
     */
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "likes", "comments", "views", "reposts", "isLiked", "isReposted", "isSaved", "title", "content", "createdAt", "media", "isUserAnonymous", "revealAt", "isRevealed", "revealCountdown", "user", "poll", "language", "community"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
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
        // Every local starts null, so any field missing from the input reaches ParentFeed2 as
        // null. Only id is required later.
        String id = null;
        while (true) {
            switch(reader.selectName(fieldNames)) {
                case 0:
                    Adapter nonNullString = Adapters.StringAdapter;
                    // id is read without the nullable adapter, so getClass() turns a null id into
                    // a NullPointerException right away.
                    id = reader.nextString();
                    id.getClass();
                    break;
                case 1:
                    NullableAdapter nullableInt = Adapters.NullableIntAdapter;
                    // The four counters, likes, comments, views and reposts, are nullable
                    // Integers; a missing count stays null, not 0.
                    likes = (Integer) nullableInt.fromJson(reader, context);
                    break;
                case 2:
                    NullableAdapter nullableInt2 = Adapters.NullableIntAdapter;
                    comments = (Integer) nullableInt2.fromJson(reader, context);
                    break;
                case 3:
                    NullableAdapter nullableInt3 = Adapters.NullableIntAdapter;
                    views = (Integer) nullableInt3.fromJson(reader, context);
                    break;
                case 4:
                    NullableAdapter nullableInt4 = Adapters.NullableIntAdapter;
                    reposts = (Integer) nullableInt4.fromJson(reader, context);
                    break;
                case 5:
                    NullableAdapter nullableBoolean = Adapters.NullableBooleanAdapter;
                    isLiked = (Boolean) nullableBoolean.fromJson(reader, context);
                    break;
                case 6:
                    NullableAdapter nullableBoolean2 = Adapters.NullableBooleanAdapter;
                    isReposted = (Boolean) nullableBoolean2.fromJson(reader, context);
                    break;
                case 7:
                    NullableAdapter nullableBoolean3 = Adapters.NullableBooleanAdapter;
                    isSaved = (Boolean) nullableBoolean3.fromJson(reader, context);
                    break;
                case 8:
                    NullableAdapter nullableString2 = Adapters.NullableStringAdapter;
                    title = (String) nullableString2.fromJson(reader, context);
                    break;
                case 9:
                    NullableAdapter nullableString3 = Adapters.NullableStringAdapter;
                    content = (String) nullableString3.fromJson(reader, context);
                    break;
                case 10:
                    NullableAdapter nullableString4 = Adapters.NullableStringAdapter;
                    // createdAt, like revealAt below, is kept as the raw string from the JSON; no
                    // date parsing happens here.
                    createdDate = (String) nullableString4.fromJson(reader, context);
                    break;
                case 11:
                    // Media items are decoded one object at a time by VideoAdapter inside a
                    // ListAdapter. The peek below keeps a JSON null distinct from an empty array.
                    ObjectAdapter mediaAdapter = new ObjectAdapter(VideoAdapter.INSTANCE, false);
                    ListAdapter mediaAdapterNullSafe = new ListAdapter(mediaAdapter);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        media = (List) null;
                        break;
                    } else {
                        media = (List) mediaAdapterNullSafe.fromJson(reader, context);
                        break;
                    }
                case 12:
                    NullableAdapter nullableBoolean4 = Adapters.NullableBooleanAdapter;
                    // The JSON name is isUserAnonymous but the local is isAnonymous. The value
                    // passes through unchanged to the isUserAnonymous slot of ParentFeed2.
                    isAnonymous = (Boolean) nullableBoolean4.fromJson(reader, context);
                    break;
                case 13:
                    NullableAdapter nullableString5 = Adapters.NullableStringAdapter;
                    revealDate = (String) nullableString5.fromJson(reader, context);
                    break;
                case 14:
                    NullableAdapter nullableBoolean5 = Adapters.NullableBooleanAdapter;
                    isRevealed = (Boolean) nullableBoolean5.fromJson(reader, context);
                    break;
                case 15:
                    NullableAdapter nullableInt5 = Adapters.NullableIntAdapter;
                    // revealCountdown is read as given, an optional Integer. Nothing here derives
                    // it from revealAt or checks it against isRevealed.
                    revealCountdown = (Integer) nullableInt5.fromJson(reader, context);
                    break;
                case 16:
                    // user is a single nested object, so ObjectAdapter is used without a
                    // ListAdapter. UserAdapter2 requires username inside it, so a user object
                    // without one fails the whole post read.
                    ObjectAdapter userAdapter = new ObjectAdapter(UserAdapter2.INSTANCE, false);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        user = (User3) null;
                        break;
                    } else {
                        user = (User3) userAdapter.fromJson(reader, context);
                        break;
                    }
                case 17:
                    // Because PollAdapter is nested here, a poll missing its id also fails the
                    // post. A null poll is skipped and kept as null.
                    ObjectAdapter pollAdapter = new ObjectAdapter(PollAdapter.INSTANCE, false);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        poll = (PollDetail) null;
                        break;
                    } else {
                        poll = (PollDetail) pollAdapter.fromJson(reader, context);
                        break;
                    }
                case 18:
                    NullableAdapter nullableString6 = Adapters.NullableStringAdapter;
                    language = (String) nullableString6.fromJson(reader, context);
                    break;
                case 19:
                    // The decoded community is cast to CommunityAlt, so NamedItemJsonAdapter must
                    // produce that type. Community1 from IdNameAdapter would fail the cast.
                    ObjectAdapter communityAdapter = new ObjectAdapter(NamedItemJsonAdapter.instance, false);
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue();
                        community = (CommunityAlt) null;
                    } else {
                        community = (CommunityAlt) communityAdapter.fromJson(reader, context);
                    }
                    break;
                default:
                    // Reached when selectName returns none of the twenty indices. A post without
                    // id is rejected here through missingField, even if every other field was
                    // read.
                    if (id == null) {
                        // required field was absent
                        Assertions.missingField(reader, "id");
                        throw null;
                    }
                    // For example, {"id":"x","views":10,"user":null} sets id at case 0, sets views
                    // at case 3 and skips the null user. The result is a ParentFeed2 with id "x",
                    // views 10 and the other eighteen fields null.
                    return new ParentFeed2(id, likes, comments, views, reposts, isLiked, isReposted, isSaved, title, content, createdDate, media, isAnonymous, revealDate, isRevealed, revealCountdown, user, poll, language, community);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        // value must be a ParentFeed2; the cast fails for any other type. Fields are written in
        // fieldNames order, and each null scalar is written as JSON null.
        ParentFeed2 parent = (ParentFeed2) value;
        writer.name("id");
        Adapter nonNullString = Adapters.StringAdapter;
        // id is written as a plain string value, matching how it is read with nextString rather
        // than through a nullable adapter.
        writer.value(parent.id);
        writer.name("likes");
        NullableAdapter nullableInt = Adapters.NullableIntAdapter;
        nullableInt.toJson(writer, context, parent.likes);
        writer.name("comments");
        NullableAdapter nullableInt2 = Adapters.NullableIntAdapter;
        nullableInt2.toJson(writer, context, parent.comments);
        writer.name("views");
        NullableAdapter nullableInt3 = Adapters.NullableIntAdapter;
        nullableInt3.toJson(writer, context, parent.views);
        writer.name("reposts");
        NullableAdapter nullableInt4 = Adapters.NullableIntAdapter;
        nullableInt4.toJson(writer, context, parent.reposts);
        writer.name("isLiked");
        NullableAdapter nullableBoolean = Adapters.NullableBooleanAdapter;
        nullableBoolean.toJson(writer, context, parent.isLiked);
        writer.name("isReposted");
        NullableAdapter nullableBoolean2 = Adapters.NullableBooleanAdapter;
        nullableBoolean2.toJson(writer, context, parent.isReposted);
        writer.name("isSaved");
        NullableAdapter nullableBoolean3 = Adapters.NullableBooleanAdapter;
        nullableBoolean3.toJson(writer, context, parent.isSaved);
        writer.name("title");
        NullableAdapter nullableString = Adapters.NullableStringAdapter;
        nullableString.toJson(writer, context, parent.title);
        writer.name("content");
        NullableAdapter nullableString2 = Adapters.NullableStringAdapter;
        nullableString2.toJson(writer, context, parent.content);
        writer.name("createdAt");
        NullableAdapter nullableString3 = Adapters.NullableStringAdapter;
        nullableString3.toJson(writer, context, parent.createdAt);
        writer.name("media");
        ObjectAdapter mediaAdapter = new ObjectAdapter(VideoAdapter.INSTANCE, false);
        ListAdapter mediaAdapterNullSafe = new ListAdapter(mediaAdapter);
        List media = parent.media;
        // A null media list is written as JSON null instead of going through the list adapter, so
        // it reads back as null rather than [].
        if (media == null) {
            writer.nullValue();
        } else {
            mediaAdapterNullSafe.toJson(writer, context, media);
        }
        writer.name("isUserAnonymous");
        NullableAdapter nullableBoolean4 = Adapters.NullableBooleanAdapter;
        nullableBoolean4.toJson(writer, context, parent.isUserAnonymous);
        writer.name("revealAt");
        NullableAdapter nullableString4 = Adapters.NullableStringAdapter;
        nullableString4.toJson(writer, context, parent.revealAt);
        writer.name("isRevealed");
        NullableAdapter nullableBoolean5 = Adapters.NullableBooleanAdapter;
        nullableBoolean5.toJson(writer, context, parent.isRevealed);
        writer.name("revealCountdown");
        NullableAdapter nullableInt5 = Adapters.NullableIntAdapter;
        nullableInt5.toJson(writer, context, parent.revealCountdown);
        writer.name("user");
        ObjectAdapter userAdapter = new ObjectAdapter(UserAdapter2.INSTANCE, false);
        User3 user = parent.user;
        // A null nested object is written directly as JSON null, and poll and community below
        // follow the same pattern. This matches the peek checks in fromJson.
        if (user == null) {
            writer.nullValue();
        } else {
            userAdapter.toJson(writer, context, user);
        }
        writer.name("poll");
        ObjectAdapter pollAdapter = new ObjectAdapter(PollAdapter.INSTANCE, false);
        PollDetail poll = parent.poll;
        if (poll == null) {
            writer.nullValue();
        } else {
            pollAdapter.toJson(writer, context, poll);
        }
        writer.name("language");
        NullableAdapter nullableString5 = Adapters.NullableStringAdapter;
        nullableString5.toJson(writer, context, parent.language);
        writer.name("community");
        // A new ObjectAdapter is built on every call, as for media, user and poll above; none is
        // kept on the instance.
        ObjectAdapter communityAdapter = new ObjectAdapter(NamedItemJsonAdapter.instance, false);
        CommunityAlt community = parent.community;
        if (community == null) {
            writer.nullValue();
        } else {
            communityAdapter.toJson(writer, context, community);
        }
    }
}
