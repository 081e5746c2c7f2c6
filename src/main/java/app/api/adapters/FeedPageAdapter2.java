package app.api.adapters;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.context.elements.a_2;
import app.context.elements.c_2;
import app.context.elements.j_2;
import app.context.elements.u_2;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.FeedReposts;

// Adapter for FeedReposts.
public final class FeedPageAdapter2 implements a_2 {
  public static final FeedPageAdapter2 INSTANCE = new FeedPageAdapter2();

  /**
   * Case numbers in m are positions in this list.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[] {"results", "nextCursor", "hasMore"});

  // Read implementation
  @Override
  public final Object m(JsonReader __reader, j_2 __context) {
    ArrayList results = null;
    String nextCursor = null;
    Boolean hasMore = null;
    while (true) {
      switch (__reader.L0(FIELD_NAMES)) {
        case 0:
          // Elements go through UserProfileAdapter3, unlike the UserSummaryAdapter3 elements in
          // PagedListAdapter.
          u_2 adapterFactory0 = c_2.a(UserProfileAdapter3.INSTANCE);
          // Each "results" key starts a new list, so a repeated key replaces the earlier one. No
          // NULL check precedes beginArray.
          results = new ArrayList();
          __reader.beginArray();
          while (__reader.hasNext()) results.add(adapterFactory0.m(__reader, __context));
          __reader.endArray();
          continue;
        case 1:
          nextCursor = (String) c_2.d.m(__reader, __context);
          continue;
        case 2:
          hasMore = (Boolean) c_2.g.m(__reader, __context);
          continue;
      }
      break;
    }
    // results is the only required field. An empty array still passes, and nextCursor and hasMore
    // may stay null.
    if (results == null) {
      ab.d_2.B(__reader, "results");
      throw null;
    }
    return new FeedReposts(results, nextCursor, hasMore);
  }

  // Write implementation
  @Override
  public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    FeedReposts value = (FeedReposts)__v;
    __writer.a0("results");
    u_2 adapterFactory0 = c_2.a(UserProfileAdapter3.INSTANCE);
    __writer.beginArray();
    // Elements are written in list order through the same element adapter used on read.
    Iterator iterator0 = ((Iterable)value.results).iterator();
    while (iterator0.hasNext()) adapterFactory0.n(__writer, __context, iterator0.next());
    __writer.endArray();
    __writer.a0("nextCursor");
    c_2.d.n(__writer, __context, value.nextCursor);
    __writer.a0("hasMore");
    c_2.g.n(__writer, __context, value.hasMore);
  }
}
