/*
 * Maps a pagination object with five optional keys onto a Pagination. fromJson loops on selectName
 * and stores each value through Apollo's nullable adapters. It returns once an index outside 0 to
 * 4 comes back, and keys never seen stay null. toJson writes all five keys in list order and emits
 * null for unset ones.
 */
package app.feed.json;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;


import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import graphql.Pagination;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PaginationJsonAdapter implements Adapter {
    public static final PaginationJsonAdapter INSTANCE = new PaginationJsonAdapter();
    /**
     * The index branches in fromJson depend on this order, so the two must stay in line.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"limit", "offset", "count", "has_more", "next_cursor"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters scalarAdapters) throws java.io.IOException {
        Integer limit = null;
        Integer offset = null;
        Integer count = null;
        Boolean hasMore = null;
        String nextCursor = null;
        while (true) {
            int index = reader.selectName(FIELD_NAMES);
            // Index 0 (limit) takes the else branch at the bottom, while indexes 1 to 3 set
            // offset, count and has_more.
            if (index != 0) {
                if (index == 1) {
                    offset = (Integer) Adapters.NullableIntAdapter.fromJson(reader, scalarAdapters);
                } else if (index == 2) {
                    count = (Integer) Adapters.NullableIntAdapter.fromJson(reader, scalarAdapters);
                } else if (index == 3) {
                    hasMore = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, scalarAdapters);
                } else {
                    // For example, {"limit":20,"has_more":true} yields indexes 0 and 3, then an
                    // out-of-range one, which returns Pagination(20, null, null, true, null).
                    if (index != 4) {
                        return new Pagination(limit, offset, count, hasMore, nextCursor);
                    }
                    nextCursor = (String) Adapters.NullableStringAdapter.fromJson(reader, scalarAdapters);
                }
            } else {
                limit = (Integer) Adapters.NullableIntAdapter.fromJson(reader, scalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters scalarAdapters, Object obj) throws java.io.IOException {
        // The key names written here are spelled out apart from FIELD_NAMES, so renaming a key
        // means changing both places.
        Pagination value = (Pagination) obj;
        writer.name("limit");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, value.limit);
        writer.name("offset");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, value.offset);
        writer.name("count");
        Adapters.NullableIntAdapter.toJson(writer, scalarAdapters, value.count);
        writer.name("has_more");
        Adapters.NullableBooleanAdapter.toJson(writer, scalarAdapters, value.has_more);
        writer.name("next_cursor");
        Adapters.NullableStringAdapter.toJson(writer, scalarAdapters, value.next_cursor);
    }
}
