/*
 * Reads and writes a feed item made of a type name, an optional parent feed and a set of fields
 * handled by FeedItemJsonAdapter. fromJson makes two passes over the same object. The first pass
 * picks out __typename and parentFeed. The reader is then rewound, and the whole object goes to
 * FeedItemJsonAdapter.readFeedItem. The parent feed is decoded by TypenameRefAdapter in the same
 * two-pass way, inside a buffered ObjectAdapter.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import app.feed.FeedFieldsDiscovery;
import app.feed.FeedItemJsonAdapter;
import com.apollographql.apollo.api.Assertions;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.FeedItem;
import live.social.FeedItemParentFeed;

/**
 * Adapter for FeedItem type.
 */
public final class FeedItemAdapter2 implements Adapter {
  public static final FeedItemAdapter2 INSTANCE = new FeedItemAdapter2();

  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"__typename", "parentFeed"});

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    String typename = null;
    FeedItemParentFeed parentFeed = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        case 0: {
          typename = reader.nextString();
          break;
        }
        case 1: {
          // Passing true buffers the nested object, which TypenameRefAdapter needs because it
          // rewinds over that object.
          ObjectAdapter parentFeedAdapter = new ObjectAdapter(TypenameRefAdapter.INSTANCE, true);
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
            parentFeed = null;
          } else {
            parentFeed = (FeedItemParentFeed) parentFeedAdapter.fromJson(reader, customScalarAdapters);
          }
          break;
        }
        default:
          // Returns the reader to the start of this object, so readFeedItem sees every field
          // again, including __typename and parentFeed. The reader given to this method must be
          // able to go back this way.
          reader.rewind();
          FeedFieldsDiscovery feedItem = FeedItemJsonAdapter.readFeedItem(reader, customScalarAdapters);
          // This check runs after readFeedItem, so a missing __typename throws only once the
          // fragment fields have been read.
          if (typename == null) {
            Assertions.missingField(reader, "__typename");
            throw null;
          }
          return new FeedItem(typename, parentFeed, feedItem);
      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    FeedItem data = (FeedItem) value;
    // The two fixed fields are written first. writeFeedItem then adds its fields into the same
    // object, so the output holds all of them at one level.
    writer.name("__typename");
    writer.value(data.typename);
    writer.name("parentFeed");
    ObjectAdapter parentFeedAdapter = new ObjectAdapter(TypenameRefAdapter.INSTANCE, true);
    if (data.parentFeed == null) {
      writer.nullValue();
    } else {
      parentFeedAdapter.toJson(writer, customScalarAdapters, data.parentFeed);
    }
    FeedItemJsonAdapter.writeFeedItem(writer, customScalarAdapters, data.feedFieldsDiscovery);
  }
}
