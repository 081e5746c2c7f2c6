/*
 * Converts the feedQuotes wrapper to and from FeedQuotesData. Its one key holds an object that
 * PagedListAdapter decodes, and the result is cast to FeedQuotes before wrapping. The shape is the
 * same as FeedLikesAdapter, with a different inner adapter.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.FeedQuotes;
import live.social.FeedQuotesData;

public final class FeedQuotesAdapter implements Adapter {
    public static final FeedQuotesAdapter INSTANCE = new FeedQuotesAdapter();
    /**
     * A single name, so case 0 is feedQuotes and any other outcome of selectName falls to default.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("feedQuotes");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        FeedQuotes feedQuotes = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // The nested value must be an object, because there is no null branch before
                    // the ObjectAdapter; a repeated key keeps the last value read.
                    feedQuotes = (FeedQuotes) new ObjectAdapter(PagedListAdapter.INSTANCE, false).fromJson(reader, context);
                    break;
                default: {
                    // Example: {"feedQuotes":{...}} returns FeedQuotesData, while an empty object
                    // reaches this check with feedQuotes null and is reported as missing.
                    if (feedQuotes == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "feedQuotes");
                        throw null;
                    }
                    return new FeedQuotesData(feedQuotes);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        FeedQuotesData data = (FeedQuotesData) value;
        writer.name("feedQuotes");
        // Serialising writes the key, then the nested object, with braces supplied by
        // ObjectAdapter.
        new ObjectAdapter(PagedListAdapter.INSTANCE, false).toJson(writer, context, data.feedQuotes);
    }
}
