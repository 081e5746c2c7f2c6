/*
 * Reads and writes Pagination, whose only field, limit, is an optional integer. Nothing is
 * required, so an empty object yields Pagination(null). FeedPageAdapter calls this adapter through
 * an ObjectAdapter, which handles the braces.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.Pagination;

public final class PaginationAdapter implements Adapter {
    public static final PaginationAdapter INSTANCE = new PaginationAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "limit");


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        Integer limit = null;
        // A later limit key replaces an earlier one, and a JSON null or a missing key both leave
        // limit null.
        while (reader.selectName(FIELD_NAMES) == 0) {
            limit = (Integer) Adapters.NullableIntAdapter.fromJson(reader, adapterContext);
        }
        return new Pagination(limit);
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        Pagination pagination = (Pagination) value;
        writer.name("limit");
        Adapters.NullableIntAdapter.toJson(writer, adapterContext, pagination.limit);
    }
}
