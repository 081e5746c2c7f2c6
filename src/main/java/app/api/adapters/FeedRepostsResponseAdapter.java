/*
 * Reads and writes the top-level data object that wraps one feedReposts page, producing a
 * DataFeedReposts. fromJson delegates the nested object to FeedRepostsAdapter through
 * ObjectAdapter, which handles the object's braces, and it rejects the data when the key is
 * absent. toJson writes the single key and hands the page back to the same adapter.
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

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.DataFeedReposts;
import live.social.FeedReposts;

// Adapter for DataFeedReposts.
public final class FeedRepostsResponseAdapter implements Adapter {
  public static final FeedRepostsResponseAdapter INSTANCE = new FeedRepostsResponseAdapter();

  /**
   * With a single-key list, selectName yields 0 for "feedReposts", and any other result ends the
   * loop.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf("feedReposts");

  // Read implementation
  @Override
  public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    FeedReposts feedReposts = null;
    while (true) {
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          // The page is read through FeedRepostsAdapter, which requires "results".
          feedReposts = (FeedReposts)new ObjectAdapter(FeedRepostsAdapter.INSTANCE, false).fromJson(__reader, __context);
          continue;
      }
      break;
    }
    // A missing "feedReposts" fails the whole read; either missingField or the throw null after it
    // raises.
    if (feedReposts == null) {
      Assertions.missingField(__reader, "feedReposts");
      throw null;
    }
    return new DataFeedReposts(feedReposts);
  }

  // Write implementation
  @Override
  public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    DataFeedReposts value = (DataFeedReposts)__v;
    __writer.name("feedReposts");
    new ObjectAdapter(FeedRepostsAdapter.INSTANCE, false).toJson(__writer, __context, value.feedReposts);
  }
}
