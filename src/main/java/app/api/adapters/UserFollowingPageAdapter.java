package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.UserFollowingPage;

/**
 * Reads one page of followed users. Items are full UserDetails decoded by ProfileDetailsAdapter,
 * where PagedResultsAdapter2 decodes summaries. Only results is required.
 */
public final class UserFollowingPageAdapter implements b8.a_2 {
    public static final UserFollowingPageAdapter INSTANCE = new UserFollowingPageAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "nextCursor", "hasMore"});

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        ArrayList results = null;
        String nextCursor = null;
        Boolean hasMore = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    b8.u_2 detailsAdapter = b8.c_2.a(ProfileDetailsAdapter.INSTANCE);
                    reader.beginArray();
                    // A new list is made for each occurrence, so an empty array gives an empty
                    // list and passes the required check.
                    results = new ArrayList();
                    while (reader.hasNext()) {
                        results.add(detailsAdapter.m(reader, context));
                    }
                    reader.endArray();
                    break;
                }
                case 1:
                    nextCursor = (String) b8.c_2.d.m(reader, context);
                    break;
                case 2:
                    hasMore = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                default: {
                    if (results == null) {
                        // reports the missing required field
                        ab.d_2.B(reader, "results");
                        throw null;
                    }
                    return new UserFollowingPage(results, nextCursor, hasMore);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        UserFollowingPage data = (UserFollowingPage) value;
        writer.a0("results");
        b8.u_2 detailsAdapter = b8.c_2.a(ProfileDetailsAdapter.INSTANCE);
        // results must be non-null here, because a for-each over null throws NullPointerException.
        Iterable results = data.results;
        writer.beginArray();
        for (Object result : results) {
            detailsAdapter.n(writer, context, result);
        }
        writer.endArray();
        writer.a0("nextCursor");
        b8.c_2.d.n(writer, context, data.nextCursor);
        writer.a0("hasMore");
        b8.c_2.g.n(writer, context, data.hasMore);
    }
}
