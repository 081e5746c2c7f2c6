/*
 * Converts one page of reposts, a JSON object with results, nextCursor and hasMore, to a
 * FeedReposts and back. fromJson reads results as an array whose elements each go through
 * UserProfileAdapter3 wrapped in ObjectAdapter. It takes the cursor and the flag as nullable
 * scalars, and it fails when results never appeared. toJson writes the same three keys, with
 * results as an array of objects. FeedRepostsResponseAdapter calls this adapter for its
 * feedReposts key.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import live.social.FeedReposts;

// Adapter for FeedReposts.
public final class FeedRepostsAdapter implements Adapter {
  public static final FeedRepostsAdapter INSTANCE = new FeedRepostsAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[] {"results", "nextCursor", "hasMore"});

  // Read implementation
  @Override
  public final Object fromJson(JsonReader __reader, CustomScalarAdapters __context) throws java.io.IOException {
    ArrayList results = null;
    String nextCursor = null;
    Boolean hasMore = null;
    while (true) {
      // Every case uses continue to read the next key. Any index outside 0–2 falls out of the
      // switch to the break below, which leaves the loop.
      switch (__reader.selectName(FIELD_NAMES)) {
        case 0:
          // ObjectAdapter opens and closes each element's JSON object around the wrapped adapter's
          // read. No NULL peek precedes beginArray here, unlike the nullable list fields in
          // UserProfileAdapter2.
          ObjectAdapter adapterFactory0 = new ObjectAdapter(UserProfileAdapter3.INSTANCE, false);
          results = new ArrayList();
          __reader.beginArray();
          while (__reader.hasNext()) results.add(adapterFactory0.fromJson(__reader, __context));
          __reader.endArray();
          continue;
        case 1:
          nextCursor = (String) Adapters.NullableStringAdapter.fromJson(__reader, __context);
          continue;
        case 2:
          hasMore = (Boolean) Adapters.NullableBooleanAdapter.fromJson(__reader, __context);
          continue;
      }
      break;
    }
    // Only an absent results key reaches this check; an empty array gives an empty list and
    // passes. For example, "results": [] with no cursor yields FeedReposts([], null, null).
    if (results == null) {
      Assertions.missingField(__reader, "results");
      throw null;
    }
    return new FeedReposts(results, nextCursor, hasMore);
  }

  // Write implementation
  @Override
  public final void toJson(JsonWriter __writer, CustomScalarAdapters __context, Object __v) throws java.io.IOException {
    FeedReposts value = (FeedReposts)__v;
    __writer.name("results");
    ObjectAdapter adapterFactory0 = new ObjectAdapter(UserProfileAdapter3.INSTANCE, false);
    __writer.beginArray();
    Iterator iterator0 = ((Iterable)value.results).iterator();
    while (iterator0.hasNext()) adapterFactory0.toJson(__writer, __context, iterator0.next());
    __writer.endArray();
    __writer.name("nextCursor");
    Adapters.NullableStringAdapter.toJson(__writer, __context, value.nextCursor);
    __writer.name("hasMore");
    Adapters.NullableBooleanAdapter.toJson(__writer, __context, value.hasMore);
  }
}
