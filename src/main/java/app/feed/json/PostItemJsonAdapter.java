/*
 * Reads and writes one feed item as a Result: a __typename string plus the post fragment fields
 * held in ShortsFeedFields. fromJson makes two passes over the same object. It first picks out
 * __typename, then rewinds so PostJsonReader.read can parse the fragment from the first key. The
 * rewind relies on the buffered reader that FeedPageJsonAdapter sets up. toJson writes the
 * contents of the object but not its braces, and leaves those to the caller.
 */
package app.feed.json;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ListAdapter;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;


import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import graphql.Result;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import app.model.MediaJsonAdapter;
import app.model.PostJsonReader;
import app.model.ShortsFeedFields;
import app.model.UserJsonAdapter;

public final class PostItemJsonAdapter implements Adapter {
    public static final PostItemJsonAdapter INSTANCE = new PostItemJsonAdapter();
    /**
     * The first pass selects only __typename and leaves the fragment's own keys to PostJsonReader.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        String typename = null;
        // The loop ends at the first selectName result other than 0. If __typename appears twice,
        // the later value is kept.
        while (reader.selectName(FIELD_NAMES) == 0) {
            typename = reader.nextString();
            // A null __typename fails here with a NullPointerException instead of reaching the
            // missing-field check below.
            Objects.requireNonNull(typename);
        }
        // The fragment fields are read from the start of the same object
        reader.rewind();
        ShortsFeedFields fields = PostJsonReader.read(reader, scalarAdapters);
        // The typename check comes after the fragment is parsed, so a missing __typename is
        // reported only once the whole object has been read.
        if (typename != null) {
            return new Result(typename, fields);
        }
        Assertions.missingField(reader, "__typename");
        throw null;
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters scalarAdapters, Object obj) throws java.io.IOException {
        Result value = (Result) obj;
        // Keys go out in a fixed order: __typename, then the fragment fields from id through
        // created_at, then media and user.
        writer.name("__typename");
        writer.value(value.__typename);
        List list = PostJsonReader.KEYS;
        ShortsFeedFields shortsFeedFields = value.shortsFeedFields;
        writer.name("id");
        // id is written straight through writer.value, without a nullable adapter, while every
        // other scalar below may be null.
        writer.value(shortsFeedFields.id);
        writer.name("type");
        Adapters.NullableStringAdapter.toJson(writer, scalarAdapters, shortsFeedFields.type);
        writer.name("title");
        Adapters.NullableStringAdapter.toJson(writer, scalarAdapters, shortsFeedFields.title);
        writer.name("summary");
        Adapters.NullableStringAdapter.toJson(writer, scalarAdapters, shortsFeedFields.summary);
        writer.name("content");
        Adapters.NullableStringAdapter.toJson(writer, scalarAdapters, shortsFeedFields.content);
        writer.name("likes");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, shortsFeedFields.likes);
        writer.name("comments");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, shortsFeedFields.comments);
        writer.name("shares");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, shortsFeedFields.shares);
        writer.name("saves");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, shortsFeedFields.saves);
        writer.name("views");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, shortsFeedFields.views);
        writer.name("reposts");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, shortsFeedFields.reposts);
        writer.name("quotes");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, shortsFeedFields.quotes);
        writer.name("has_liked");
        Adapters.NullableBooleanAdapter.toJson(writer, scalarAdapters, shortsFeedFields.has_liked);
        writer.name("has_reposted");
        Adapters.NullableBooleanAdapter.toJson(writer, scalarAdapters, shortsFeedFields.has_reposted);
        writer.name("is_saved");
        Adapters.NullableBooleanAdapter.toJson(writer, scalarAdapters, shortsFeedFields.is_saved);
        writer.name("is_user_anonymous");
        Adapters.NullableBooleanAdapter.toJson(writer, scalarAdapters, shortsFeedFields.is_user_anonymous);
        writer.name("allow_downloads");
        Adapters.NullableBooleanAdapter.toJson(writer, scalarAdapters, shortsFeedFields.allow_downloads);
        writer.name("allow_gifts");
        Adapters.NullableBooleanAdapter.toJson(writer, scalarAdapters, shortsFeedFields.allow_gifts);
        writer.name("gift_coins");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, shortsFeedFields.gift_coins);
        writer.name("created_at");
        Adapters.NullableStringAdapter.toJson(writer, scalarAdapters, shortsFeedFields.created_at);
        writer.name("media");
        // Media is a list of objects, and ObjectAdapter writes the braces around the fields that
        // MediaJsonAdapter writes for each element.
        ObjectAdapter mediaAdapter = new ObjectAdapter(MediaJsonAdapter.INSTANCE, false);
        ListAdapter mediaListAdapter = new ListAdapter(mediaAdapter);
        List media = shortsFeedFields.media;
        // A null list is written as JSON null rather than being passed to the list adapter.
        if (media == null) {
            writer.nullValue();
        } else {
            mediaListAdapter.toJson(writer, scalarAdapters, media);
        }
        writer.name("user");
        // user goes through a non-nullable ObjectAdapter, unlike media, which has its own null
        // branch.
        new ObjectAdapter(UserJsonAdapter.INSTANCE, false).toJson(writer, scalarAdapters, shortsFeedFields.user);
    }
}
