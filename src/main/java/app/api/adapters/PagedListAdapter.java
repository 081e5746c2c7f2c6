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
import live.social.FeedQuotes;

// Adapter for FeedQuotes.
public final class PagedListAdapter implements a_2 {
  public static final PagedListAdapter INSTANCE = new PagedListAdapter();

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
        // A new list is made on each "results" key, so a repeated key replaces the earlier list.
        // No NULL check precedes beginArray, unlike the nullable badge lists.
        case 0:
          u_2 adapterFactory0 = c_2.a(UserSummaryAdapter3.INSTANCE);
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
    // results is the only required field. An empty array still yields a non-null list, while
    // nextCursor and hasMore may stay null.
    if (results == null) {
      ab.d_2.B(__reader, "results");
      throw null;
    }
    return new FeedQuotes(results, nextCursor, hasMore);
  }

  // Write implementation
  @Override
  public final void n(JsonWriter __writer, j_2 __context, Object __v) {
    FeedQuotes value = (FeedQuotes)__v;
    __writer.a0("results");
    u_2 adapterFactory0 = c_2.a(UserSummaryAdapter3.INSTANCE);
    __writer.beginArray();
    // Elements are written in list order through the UserSummaryAdapter3 adapter.
    Iterator iterator0 = ((Iterable)value.results).iterator();
    while (iterator0.hasNext()) adapterFactory0.n(__writer, __context, iterator0.next());
    __writer.endArray();
    __writer.a0("nextCursor");
    c_2.d.n(__writer, __context, value.nextCursor);
    __writer.a0("hasMore");
    c_2.g.n(__writer, __context, value.hasMore);
  }
}
