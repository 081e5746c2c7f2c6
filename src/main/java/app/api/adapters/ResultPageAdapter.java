/*
 * Converts one page of users, as UserFollowers, holding the users, a cursor for the next page and
 * a more-pages flag. Each user in the results array is read and written by UserAdapter wrapped in
 * an ObjectAdapter. This class walks the array itself with beginArray, hasNext and endArray
 * instead of using a ListAdapter.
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
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.UserFollowers;

/**
 * Adapter for ResultPage type.
 */
public final class ResultPageAdapter implements Adapter {
  public static final ResultPageAdapter INSTANCE = new ResultPageAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"results", "nextCursor", "hasMore"});

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    List results = null;
    String nextCursor = null;
    Boolean hasMore = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        case 0: {
          ObjectAdapter userAdapter = new ObjectAdapter(UserAdapter.INSTANCE, false);
          // The array is opened without a null check, so results must be a JSON array. A null
          // fails at beginArray, and an empty array gives an empty list.
          reader.beginArray();
          results = new ArrayList();
          while (reader.hasNext()) {
            // Each element is read as one object by UserAdapter and added in array order. The list
            // keeps the server's order for paging.
            results.add(userAdapter.fromJson(reader, customScalarAdapters));
          }
          reader.endArray();
          break;
        }
        case 1: nextCursor = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 2: hasMore = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters); break;
        default:
          // results is required: missingField throws if the key was never seen. nextCursor and
          // hasMore may be absent and then stay null.
          if (results == null) {
            Assertions.missingField(reader, "results");
            throw null;
          }
          return new UserFollowers(results, nextCursor, hasMore);
      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    UserFollowers data = (UserFollowers) value;
    writer.name("results");
    ObjectAdapter userAdapter = new ObjectAdapter(UserAdapter.INSTANCE, false);
    // results is iterated directly, so it must not be null here. Each user is written in list
    // order, each as its own object.
    Iterable results = data.results;
    writer.beginArray();
    for (Object user : results) {
      userAdapter.toJson(writer, customScalarAdapters, user);
    }
    writer.endArray();
    writer.name("nextCursor");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.nextCursor);
    writer.name("hasMore");
    Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, data.hasMore);
  }
}
