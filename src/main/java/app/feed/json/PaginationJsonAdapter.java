package app.feed.json;

import app.context.elements.j_2;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import feed.Pagination;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PaginationJsonAdapter implements b8.a_2 {
    public static final PaginationJsonAdapter INSTANCE = new PaginationJsonAdapter();
    /**
     * The list order fixes the index L0 returns: 0 limit, 1 offset, 2 count, 3 has_more, 4
     * next_cursor. Reordering it breaks the branches in m.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"limit", "offset", "count", "has_more", "next_cursor"});

    @Override
    public final Object m(JsonReader reader, j_2 scalarAdapters) {
        Integer limit = null;
        Integer offset = null;
        Integer count = null;
        Boolean hasMore = null;
        String nextCursor = null;
        while (true) {
            // Any index other than 0 to 4 ends the object. Every field is optional here, so absent
            // keys stay null in the Pagination.
            int index = reader.L0(FIELD_NAMES);
            if (index != 0) {
                if (index == 1) {
                    offset = (Integer) b8.c_2.f.m(reader, scalarAdapters);
                } else if (index == 2) {
                    count = (Integer) b8.c_2.f.m(reader, scalarAdapters);
                } else if (index == 3) {
                    hasMore = (Boolean) b8.c_2.g.m(reader, scalarAdapters);
                } else {
                    if (index != 4) {
                        return new Pagination(limit, offset, count, hasMore, nextCursor);
                    }
                    nextCursor = (String) b8.c_2.d.m(reader, scalarAdapters);
                }
            } else {
                limit = (Integer) b8.c_2.f.m(reader, scalarAdapters);
            }
        }
    }

    @Override
    public final void n(JsonWriter writer, j_2 scalarAdapters, Object obj) {
        // All five keys are always written, in the same order as FIELD_NAMES.
        Pagination value = (Pagination) obj;
        writer.a0("limit");
        b8.c_2.f.n(writer, scalarAdapters, value.limit);
        writer.a0("offset");
        b8.c_2.f.n(writer, scalarAdapters, value.offset);
        writer.a0("count");
        b8.c_2.f.n(writer, scalarAdapters, value.count);
        writer.a0("has_more");
        b8.c_2.g.n(writer, scalarAdapters, value.hasMore);
        writer.a0("next_cursor");
        b8.c_2.d.n(writer, scalarAdapters, value.nextCursor);
    }
}
