package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.UserFollowers2;

/**
 * Builds UserFollowers2 from results, nextCursor and hasMore. Only results is required. nextCursor
 * and hasMore may be absent and stay null.
 */
public final class PagedResultsAdapter implements b8.a_2 {
    public static final PagedResultsAdapter INSTANCE = new PagedResultsAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "nextCursor", "hasMore"});


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        ArrayList list = null;
        String nextCursor = null;
        Boolean hasMore = null;
        while (true) {
            int selectName = reader.L0(FIELD_NAMES);
            // Index 0 is results, 1 is nextCursor and 2 is hasMore. Any other value ends the
            // object.
            if (selectName != 0) {
                if (selectName != 1) {
                    if (selectName != 2) {
                        // An empty results array passes this check. A missing one is reported to
                        // ab.d_2.B.
                        if (list != null) {
                            return new UserFollowers2(list, nextCursor, hasMore);
                        }
                        ab.d_2.B(reader, "results");
                        throw null;
                    }
                    hasMore = (Boolean) b8.c_2.g.m(reader, adapterContext);
                } else {
                    nextCursor = (String) b8.c_2.d.m(reader, adapterContext);
                }
            } else {
                b8.u_2 messageAdapter = b8.c_2.a(ChatMessageBinder.INSTANCE);
                reader.beginArray();
                ArrayList results = new ArrayList<>();
                while (reader.hasNext()) {
                    results.add(messageAdapter.m(reader, adapterContext));
                }
                reader.endArray();
                list = results;
            }
        }
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        UserFollowers2 page = (UserFollowers2) value;
        // Fields go out in FIELD_NAMES order, and each result uses the same wrapped
        // ChatMessageBinder adapter as on read.
        writer.a0("results");
        b8.u_2 messageAdapter = b8.c_2.a(ChatMessageBinder.INSTANCE);
        List items = page.results;
        writer.beginArray();
        for (java.lang.Object item : items) {
            messageAdapter.n(writer, adapterContext, item);
        }
        writer.endArray();
        writer.a0("nextCursor");
        b8.c_2.d.n(writer, adapterContext, page.nextCursor);
        writer.a0("hasMore");
        b8.c_2.g.n(writer, adapterContext, page.hasMore);
    }
}
