package app.api.adapters;

import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.DataFeedReposts;
import live.social.FeedReposts;

// Adapter for DataFeedReposts.
public final class FeedRepostsResponseAdapter implements a_2 {
  public static final FeedRepostsResponseAdapter INSTANCE = new FeedRepostsResponseAdapter();

  /**
   * A single key, so case 0 is "feedReposts".
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf("feedReposts");

  // Read implementation
  @Override
  public final Object m(JsonReader __reader, j_2 __context) {
    FeedReposts feedReposts = null;
    while (true) {
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          // The page is read through FeedPageAdapter2, which requires "results".
          feedReposts = (FeedReposts)c_2.a(FeedPageAdapter2.INSTANCE).m(__reader, __context);
          continue;
      }
      break;
    }
    // feedReposts is required. If B returns, throw null raises a NullPointerException.
    if (feedReposts == null) {
      ab.d_2.B(__reader, "feedReposts");
      throw null;
    }
    return new DataFeedReposts(feedReposts);
  }

  // Write implementation
  @Override
  public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    DataFeedReposts value = (DataFeedReposts)__v;
    __writer.a0("feedReposts");
    c_2.a(FeedPageAdapter2.INSTANCE).n(__writer, __context, value.feedReposts);
  }
}
