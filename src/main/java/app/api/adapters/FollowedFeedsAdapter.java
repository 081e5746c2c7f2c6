package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.FollowedFeedsData;

/**
 * Reads and writes FollowedFeedsData. Its only key, followedFeeds, is required.
 */
public final class FollowedFeedsAdapter implements b8.a_2 {
    public static final FollowedFeedsAdapter INSTANCE = new FollowedFeedsAdapter();
    public static final List fieldNames = CollectionsKt.listOf("followedFeeds");

    @Override
    public final Object m(f8.e_2 jsonReader, b8.j_2 adapterContext) {
        ArrayList<Object> list = null;
        while (true) {
            // The loop runs until a result other than 0. A repeated followedFeeds replaces the
            // list read before it.
            if (jsonReader.L0(fieldNames) != 0) break;
            FeedAdapter feedAdapter = FeedAdapter.INSTANCE;
            b8.b_2 adapter = b8.c_2.a;
            b8.u_2 feedListAdapter = new b8.u_2(feedAdapter, true);
            jsonReader.beginArray();
            // An empty array yields an empty list, which still passes the null check below.
            list = new ArrayList<>();
            while (jsonReader.hasNext()) {
                list.add(feedListAdapter.m(jsonReader, adapterContext));
            }
            jsonReader.endArray();
        }
        // list stays null only when followedFeeds never appeared.
        if (list == null) {
            ab.d_2.B(jsonReader, "followedFeeds");
            throw null;
        }
        return new FollowedFeedsData(list);
    }

    @Override
    public final void n(f8.f_2 jsonWriter, b8.j_2 adapterContext, Object obj) {
        FollowedFeedsData data = (FollowedFeedsData) obj;
        
        jsonWriter.a0("followedFeeds");
        FeedAdapter feedAdapter = FeedAdapter.INSTANCE;
        b8.b_2 adapter = b8.c_2.a;
        List feeds = data.followedFeeds;
        
        // Each feed is written inside the array, wrapped in beginObject and endObject around
        // FeedAdapter's own fields.
        jsonWriter.beginArray();
        for (Object feedItem : feeds) {
            if (jsonWriter instanceof f8.l_2) {
                jsonWriter.beginObject();
                feedAdapter.n(jsonWriter, adapterContext, feedItem);
                jsonWriter.endObject();
            } else {
                // Other writers get each feed built as a tree first, then written out whole.
                f8.l_2 treeWriter = new f8.l_2();
                treeWriter.beginObject();
                feedAdapter.n(treeWriter, adapterContext, feedItem);
                treeWriter.endObject();
                Object jsonElement = treeWriter.h();
                jsonElement.getClass();
                j2.d_2.x(jsonWriter, jsonElement);
            }
        }
        jsonWriter.endArray();
    }
}
