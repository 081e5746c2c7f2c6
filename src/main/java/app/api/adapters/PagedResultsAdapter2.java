package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.FeedLikes;

/**
 * Reads one page of user summaries. Only results is required; nextCursor and hasMore stay null
 * when absent.
 */
public final class PagedResultsAdapter2 implements b8.a_2 {
    public static final PagedResultsAdapter2 INSTANCE = new PagedResultsAdapter2();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "nextCursor", "hasMore"});

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        ArrayList results = null;
        String nextCursor = null;
        Boolean hasMore = null;

        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                // An empty array gives an empty list, which still passes the required check below.
                case 0: {
                    b8.u_2 summaryAdapter = b8.c_2.a(UserSummaryAdapter2.INSTANCE);
                    reader.beginArray();
                    // A new list is made each time this case runs, so a repeated results key
                    // replaces the earlier list instead of adding to it.
                    results = new ArrayList();
                    while (reader.hasNext()) {
                        results.add(summaryAdapter.m(reader, context));
                    }
                    reader.endArray();
                    break;
                }
                case 1: {
                    nextCursor = (String) b8.c_2.d.m(reader, context);
                    break;
                }
                case 2: {
                    hasMore = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                }
                default: {
                    if (results == null) {
                        // reports the missing required field
                        ab.d_2.B(reader, "results");
                        throw null;
                    }
                    return new FeedLikes(results, nextCursor, hasMore);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        FeedLikes feedLikes = (FeedLikes) value;

        // results must be non-null here, because a for-each over a null list throws
        // NullPointerException.
        writer.a0("results");
        b8.u_2 summaryAdapter = b8.c_2.a(UserSummaryAdapter2.INSTANCE);
        Iterable results = feedLikes.results;
        writer.beginArray();
        for (Object result : results) {
            summaryAdapter.n(writer, context, result);
        }
        writer.endArray();
        writer.a0("nextCursor");
        b8.c_2.d.n(writer, context, feedLikes.nextCursor);
        writer.a0("hasMore");
        b8.c_2.g.n(writer, context, feedLikes.hasMore);
    }
}
