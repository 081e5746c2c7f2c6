/*
 * Parses a trending community object into TrendingCommunity by scanning keys with selectName into
 * eight locals and building the result once the object ends; toJson writes the same eight keys
 * back in list order. The two required strings are read with nextString and written with
 * writer.value, while the optional fields pass through the nullable string, int and boolean
 * adapters. memberAvatars is read and written element by element as a string array. Both methods
 * work inside an object whose braces the caller handles.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.TrendingCommunity;

/**
 * Reads and writes a TrendingCommunity with the same field list as RecommendedCommunityAdapter. id, name and
 * memberAvatars are required, and the other five stay null when absent.
 */
public final class TrendingCommunityAdapter implements Adapter {
    public static final TrendingCommunityAdapter INSTANCE = new TrendingCommunityAdapter();
    /**
     * Each name's position is its case number in fromJson; index 7, memberAvatars, is the only
     * case that reads an array.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "slug", "avatarUrl", "followersCount", "isJoined", "isMember", "memberAvatars"});


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        String id = null;
        String name = null;
        String slug = null;
        String avatarUrl = null;
        Integer followersCount = null;
        Boolean isJoined = null;
        Boolean isMember = null;
        ArrayList<String> memberAvatars = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = reader.nextString();
                    // getClass() makes a null id or name throw NullPointerException at once,
                    // instead of the value later reaching missingField.
                    id.getClass();
                    continue;
                case 1:
                    name = reader.nextString();
                    name.getClass();
                    continue;
                case 2:
                    slug = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 3:
                    avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 4:
                    // NullableIntAdapter accepts a JSON null, so followersCount is null whether
                    // the key is absent or explicitly null.
                    followersCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, adapterContext);
                    continue;
                case 5:
                    isJoined = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
                    continue;
                case 6:
                    isMember = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
                    continue;
                case 7:
                    reader.beginArray();
                    ArrayList results = new ArrayList<>();
                    while (reader.hasNext()) {
                        java.lang.Object item = reader.nextString();
                        // Each avatar entry must be a string, and a null element throws
                        // NullPointerException here, while [] gives an empty list.
                        item.getClass();
                        results.add((String) item);
                    }
                    reader.endArray();
                    // A repeated memberAvatars key replaces the earlier list.
                    memberAvatars = results;
                    continue;
                default:
                    // The check order is id, name, memberAvatars. {"name":"x","memberAvatars":[]}
                    // fails on id, while {"id":"t1","name":"x","memberAvatars":["a"]} returns a
                    // community with one avatar and the remaining fields null.
                    if (id != null) {
                        if (name != null) {
                            if (memberAvatars != null) {
                                return new TrendingCommunity(id, name, slug, avatarUrl, followersCount, isJoined, isMember, memberAvatars);
                            }
                            Assertions.missingField(reader, "memberAvatars");
                            throw null;
                        }
                        Assertions.missingField(reader, "name");
                        throw null;
                    }
                    Assertions.missingField(reader, "id");
                    throw null;
            }
        }
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        TrendingCommunity community = (TrendingCommunity) value;
        writer.name("id");
        // nonNullString serves only the avatar elements; id and name are emitted with
        // writer.value.
        Adapter nonNullString = Adapters.StringAdapter;
        writer.value(community.id);
        writer.name("name");
        writer.value(community.name);
        writer.name("slug");
        NullableAdapter stringAdapter = Adapters.NullableStringAdapter;
        stringAdapter.toJson(writer, adapterContext, community.slug);
        writer.name("avatarUrl");
        stringAdapter.toJson(writer, adapterContext, community.avatarUrl);
        writer.name("followersCount");
        Adapters.NullableIntAdapter.toJson(writer, adapterContext, community.followersCount);
        writer.name("isJoined");
        NullableAdapter booleanAdapter = Adapters.NullableBooleanAdapter;
        booleanAdapter.toJson(writer, adapterContext, community.isJoined);
        writer.name("isMember");
        booleanAdapter.toJson(writer, adapterContext, community.isMember);
        writer.name("memberAvatars");
        // Every element is written as a non-null string, and an empty list writes [].
        List memberAvatars = community.memberAvatars;
        writer.beginArray();
        for (java.lang.Object next : memberAvatars) {
            nonNullString.toJson(writer, adapterContext, next);
        }
        writer.endArray();
    }
}
