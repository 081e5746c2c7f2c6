package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.Pagination;

/**
 * Reads Pagination, whose single field limit is optional.
 */
public final class PaginationAdapter implements b8.a_2 {
    public static final PaginationAdapter INSTANCE = new PaginationAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "limit");


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        Integer limit = null;
        // With no limit key the loop ends at once and limit stays null, so an empty object gives
        // Pagination(null).
        while (reader.L0(FIELD_NAMES) == 0) {
            limit = (Integer) b8.c_2.f.m(reader, adapterContext);
        }
        return new Pagination(limit);
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        Pagination pagination = (Pagination) value;
        writer.a0("limit");
        b8.c_2.f.n(writer, adapterContext, pagination.limit);
    }
}
