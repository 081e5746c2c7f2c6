package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.DiscoveryFeed;
import live.social.Pagination;

/**
 * Builds DiscoveryFeed from results and pagination, and both are required. Results items go
 * through FeedItemAdapter2, and pagination goes through PaginationAdapter.
 */
public final class FeedPageAdapter implements b8.a_2 {
    public static final FeedPageAdapter INSTANCE = new FeedPageAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "pagination"});


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        ArrayList list = null;
        Pagination pagination = null;
        while (true) {
            int selectName = reader.L0(FIELD_NAMES);
            if (selectName != 0) {
                if (selectName != 1) {
                    // results is checked before pagination, so when both are missing only results
                    // is reported.
                    if (list != null) {
                        if (pagination != null) {
                            return new DiscoveryFeed(list, pagination);
                        }
                        ab.d_2.B(reader, "pagination");
                        throw null;
                    }
                    ab.d_2.B(reader, "results");
                    throw null;
                }
                pagination = (Pagination) b8.c_2.a(PaginationAdapter.INSTANCE).m(reader, adapterContext);
            } else {
                b8.u_2 itemAdapter = new b8.u_2(FeedItemAdapter2.INSTANCE, true);
                reader.beginArray();
                ArrayList results = new ArrayList<>();
                // An empty results array gives an empty list and passes the check.
                while (reader.hasNext()) {
                    results.add(itemAdapter.m(reader, adapterContext));
                }
                reader.endArray();
                list = results;
            }
        }
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        DiscoveryFeed discoveryFeed = (DiscoveryFeed) value;
        writer.a0("results");
        b8.a_2 itemAdapter = FeedItemAdapter2.INSTANCE;
        List items = discoveryFeed.results;
        b8.b_2 nonNullString = b8.c_2.a;
        writer.beginArray();
        for (java.lang.Object item : items) {
            // Items are written straight into an f8.l_2 writer. For any other writer, each item is
            // built in a fresh f8.l_2 and passed to j2.d_2.x.
            if (!(writer instanceof f8.l_2)) {
                // Buffer the object in a map writer, then write the collected value
                f8.l_2 tree = new f8.l_2();
                tree.beginObject();
                itemAdapter.n(tree, adapterContext, item);
                tree.endObject();
                Object result = tree.h();
                // tree.h() must be non-null here, or getClass() throws NullPointerException.
                result.getClass();
                j2.d_2.x(writer, result);
            } else {
                writer.beginObject();
                itemAdapter.n(writer, adapterContext, item);
                writer.endObject();
            }
        }
        writer.endArray();
        // pagination is written after the results array, in FIELD_NAMES order.
        writer.a0("pagination");
        b8.c_2.a(PaginationAdapter.INSTANCE).n(writer, adapterContext, discoveryFeed.pagination);
    }
}
