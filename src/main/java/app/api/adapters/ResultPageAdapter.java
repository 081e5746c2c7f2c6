package app.api.adapters;

import com.apollographql.apollo.api.Assertions;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.UserFollowers;

/**
 * Adapter for ResultPage type.
 */
public final class ResultPageAdapter implements b8.a_2 {
  /**
   * Reads a page of users into UserFollowers. "results" is required; "nextCursor" and "hasMore"
   * may be absent or null.
   */
  public static final ResultPageAdapter INSTANCE = new ResultPageAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "nextCursor", "hasMore"});

  @Override
  public final Object m(f8.e_2 reader, b8.j_2 customScalarAdapters) {
    List results = null;
    String nextCursor = null;
    Boolean hasMore = null;
    while (true) {
      int index = reader.L0(FIELD_NAMES);
      switch (index) {
        case 0: {
          b8.u_2 userAdapter = b8.c_2.a(UserAdapter.INSTANCE);
          // Each array element becomes one list entry, in order. An empty array gives an empty
          // list, which passes the required check below.
          reader.beginArray();
          results = new ArrayList();
          while (reader.hasNext()) {
            results.add(userAdapter.m(reader, customScalarAdapters));
          }
          reader.endArray();
          break;
        }
        case 1: nextCursor = (String) b8.c_2.d.m(reader, customScalarAdapters); break;
        case 2: hasMore = (Boolean) b8.c_2.g.m(reader, customScalarAdapters); break;
        default:
          // Only an absent "results" key fails here; an empty list is accepted.
          if (results == null) {
            Assertions.missingField(reader, "results");
            throw null;
          }
          return new UserFollowers(results, nextCursor, hasMore);
      }
    }
  }

  @Override
  public final void n(f8.f_2 writer, b8.j_2 customScalarAdapters, Object value) {
    UserFollowers data = (UserFollowers) value;
    writer.a0("results");
    b8.u_2 userAdapter = b8.c_2.a(UserAdapter.INSTANCE);
    Iterable results = data.results;
    writer.beginArray();
    // Writes users in list order, so a round trip keeps the page order.
    for (Object user : results) {
      userAdapter.n(writer, customScalarAdapters, user);
    }
    writer.endArray();
    writer.a0("nextCursor");
    b8.c_2.d.n(writer, customScalarAdapters, data.nextCursor);
    writer.a0("hasMore");
    b8.c_2.g.n(writer, customScalarAdapters, data.hasMore);
  }
}
