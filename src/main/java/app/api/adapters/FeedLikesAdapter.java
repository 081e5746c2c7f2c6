package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.FeedLikes;
import live.social.FeedLikesData;

/**
 * Top-level wrapper for the feedLikes response. The object is built only after the loop reaches
 * the default branch, so key order in the input does not matter.
 */
public final class FeedLikesAdapter implements b8.a_2 {
    public static final FeedLikesAdapter INSTANCE = new FeedLikesAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("feedLikes");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        FeedLikes feedLikes = null;

        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    // Case 0 is index 0 of FIELD_NAMES. A repeated key overwrites the earlier
                    // value.
                    feedLikes = (FeedLikes) b8.c_2.a(PagedResultsAdapter2.INSTANCE).m(reader, context);
                    break;
                }
                default: {
                    if (feedLikes == null) {
                        // reports the missing required field
                        ab.d_2.B(reader, "feedLikes");
                        throw null;
                    }
                    return new FeedLikesData(feedLikes);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        FeedLikesData data = (FeedLikesData) value;
        writer.a0("feedLikes");
        b8.c_2.a(PagedResultsAdapter2.INSTANCE).n(writer, context, data.feedLikes);
    }
}
