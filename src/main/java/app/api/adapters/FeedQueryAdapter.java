package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.Feed2;
import live.social.FeedQueryData;

/** JSON adapter for {@link FeedQueryData}. */
public final class FeedQueryAdapter implements b8.a_2 {
    public static final FeedQueryAdapter INSTANCE = new FeedQueryAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("feed");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        Feed2 feedValue = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    b8.u_2 feedAdapter = new b8.u_2(FeedAdapter2.INSTANCE, true);
                    // A JSON null is consumed here before FeedAdapter2 is reached. An absent key
                    // also leaves feedValue null, so a missing feed never fails.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        feedValue = null;
                    } else {
                        feedValue = (Feed2) feedAdapter.m(reader, ctx);
                    }
                    break;
                }
                default:
                    return new FeedQueryData(feedValue);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        FeedQueryData data = (FeedQueryData) v;
        writer.a0("feed");
        b8.u_2 feedAdapter = new b8.u_2(FeedAdapter2.INSTANCE, true);
        Feed2 feed = data.feed;
        // Returning early skips nothing only because feed is the last field written.
        if (feed == null) {
            writer.O0();
            return;
        }
        feedAdapter.n(writer, ctx, feed);
    }
}
