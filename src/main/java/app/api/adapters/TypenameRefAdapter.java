/*
 * Reads and writes a parent-feed reference as FeedItemParentFeed, which is a type name plus the
 * fields FeedItemJsonAdapter handles. fromJson first scans the object for __typename, then rewinds
 * and lets readFeedItem read the same object again from its start. FeedItemAdapter2 uses it inside
 * a buffered ObjectAdapter, which gives rewind a copy of the object to go back over.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import app.feed.FeedFieldsDiscovery;
import app.feed.FeedItemJsonAdapter;
import com.apollographql.apollo.api.Assertions;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.FeedItemParentFeed;

/**
 * Adapter for FeedItemParentFeed type.
 */
public final class TypenameRefAdapter implements Adapter {
  public static final TypenameRefAdapter INSTANCE = new TypenameRefAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf("__typename");

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    String typename = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        case 0: {
          typename = reader.nextString();
          break;
        }
        default:
          // Without rewind, readFeedItem would start at the end of the object, because the loop
          // above has already consumed every name.
          reader.rewind();
          FeedFieldsDiscovery feedItem = FeedItemJsonAdapter.readFeedItem(reader, customScalarAdapters);
          // A missing __typename throws only after the fragment fields have been read.
          if (typename == null) {
            Assertions.missingField(reader, "__typename");
            throw null;
          }
          return new FeedItemParentFeed(typename, feedItem);
      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    FeedItemParentFeed data = (FeedItemParentFeed) value;
    writer.name("__typename");
    writer.value(data.typename);
    FeedItemJsonAdapter.writeFeedItem(writer, customScalarAdapters, data.feedFieldsDiscovery);
  }
}
