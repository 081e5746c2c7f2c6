package app.api.adapters;

import app.feed.FeedFieldsDiscovery;
import app.feed.FeedItemJsonAdapter;
import com.apollographql.apollo.api.Assertions;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.FeedItem;
import live.social.TypenameRef;

/**
 * Adapter for FeedItem type.
 */
public final class FeedItemAdapter2 implements b8.a_2 {
  /**
   * Reads a FeedItem: a required "__typename", an optional "parentFeed", and feed-item fields
   * taken from the same object.
   */
  public static final FeedItemAdapter2 INSTANCE = new FeedItemAdapter2();

  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"__typename", "parentFeed"});

  @Override
  public final Object m(f8.e_2 reader, b8.j_2 customScalarAdapters) {
    String typename = null;
    TypenameRef parentFeed = null;
    while (true) {
      int index = reader.L0(FIELD_NAMES);
      switch (index) {
        case 0: {
          typename = reader.nextString();
          break;
        }
        case 1: {
          // n builds the wrapper the same way. Keep the read and write constructions identical.
          b8.u_2 parentFeedAdapter = new b8.u_2(TypenameRefAdapter.INSTANCE, true);
          if (reader.peek() == f8.d_2.NULL) {
            reader.skipValue();
            parentFeed = null;
          } else {
            parentFeed = (TypenameRef) parentFeedAdapter.m(reader, customScalarAdapters);
          }
          break;
        }
        default:
          // Rewinds after the loop so FeedItemJsonAdapter re-reads the whole object, including the
          // keys already consumed for typename and parentFeed.
          reader.rewind();
          FeedFieldsDiscovery feedItem = FeedItemJsonAdapter.readFeedItem(reader, customScalarAdapters);
          // A missing typename is reported only after the feed-item read has finished.
          if (typename == null) {
            Assertions.missingField(reader, "__typename");
            throw null;
          }
          return new FeedItem(typename, parentFeed, feedItem);
      }
    }
  }

  @Override
  public final void n(f8.f_2 writer, b8.j_2 customScalarAdapters, Object value) {
    FeedItem data = (FeedItem) value;
    writer.a0("__typename");
    writer.n0(data.typename);
    writer.a0("parentFeed");
    b8.u_2 parentFeedAdapter = new b8.u_2(TypenameRefAdapter.INSTANCE, true);
    if (data.parentFeed == null) {
      writer.O0();
    } else {
      parentFeedAdapter.n(writer, customScalarAdapters, data.parentFeed);
    }
    // Feed-item keys follow "parentFeed" in the same object.
    FeedItemJsonAdapter.writeFeedItem(writer, customScalarAdapters, data.feedFieldsDiscovery);
  }
}
