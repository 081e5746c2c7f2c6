package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.FollowersFeedsData;

/**
 * Reads and writes FollowersFeedsData, whose only field followersFeeds is a required list of
 * FeedItemAdapter items.
 */
public final class FollowersFeedsAdapter implements b8.a_2 {
    public static final FollowersFeedsAdapter INSTANCE = new FollowersFeedsAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "followersFeeds");


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        ArrayList followersFeeds = null;
        // The loop stops at the first selection other than 0. A repeated followersFeeds replaces
        // the earlier list.
        while (reader.L0(FIELD_NAMES) == 0) {
            b8.u_2 feedAdapter = new b8.u_2(FeedItemAdapter.INSTANCE, true);
            reader.beginArray();
            ArrayList results = new ArrayList<>();
            while (reader.hasNext()) {
                results.add(feedAdapter.m(reader, adapterContext));
            }
            reader.endArray();
            followersFeeds = results;
        }
        // An empty array is accepted. Only a missing field is reported to ab.d_2.B.
        if (followersFeeds != null) {
            return new FollowersFeedsData(followersFeeds);
        }
        ab.d_2.B(reader, "followersFeeds");
        throw null;
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        FollowersFeedsData data = (FollowersFeedsData) value;
        writer.a0("followersFeeds");
        b8.a_2 feedAdapter = FeedItemAdapter.INSTANCE;
        List items = data.followersFeeds;
        b8.b_2 nonNullString = b8.c_2.a;
        writer.beginArray();
        for (java.lang.Object item : items) {
            // If the writer is already an f8.l_2, items are written into it directly. Otherwise
            // each item is built in its own f8.l_2 first.
            if (!(writer instanceof f8.l_2)) {
                // Buffer the object in a map writer, then write the collected value
                f8.l_2 tree = new f8.l_2();
                tree.beginObject();
                feedAdapter.n(tree, adapterContext, item);
                tree.endObject();
                Object result = tree.h();
                // tree.h() must return non-null here, or getClass() throws NullPointerException.
                result.getClass();
                j2.d_2.x(writer, result);
            } else {
                writer.beginObject();
                feedAdapter.n(writer, adapterContext, item);
                writer.endObject();
            }
        }
        writer.endArray();
    }
}
