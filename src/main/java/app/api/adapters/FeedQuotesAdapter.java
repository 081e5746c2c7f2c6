package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.FeedQuotes;
import live.social.FeedQuotesData;

/**
 * Top-level wrapper for feedQuotes. The nested page is decoded by PagedListAdapter and is
 * required.
 */
public final class FeedQuotesAdapter implements b8.a_2 {
    public static final FeedQuotesAdapter INSTANCE = new FeedQuotesAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("feedQuotes");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        FeedQuotes feedQuotes = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    feedQuotes = (FeedQuotes) b8.c_2.a(PagedListAdapter.INSTANCE).m(reader, context);
                    break;
                default: {
                    // The object is built only after the loop reaches the default branch, so key
                    // order in the input does not matter.
                    if (feedQuotes == null) {
                        // reports the missing required field
                        ab.d_2.B(reader, "feedQuotes");
                        throw null;
                    }
                    return new FeedQuotesData(feedQuotes);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        FeedQuotesData data = (FeedQuotesData) value;
        writer.a0("feedQuotes");
        b8.c_2.a(PagedListAdapter.INSTANCE).n(writer, context, data.feedQuotes);
    }
}
