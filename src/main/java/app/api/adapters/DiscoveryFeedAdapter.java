package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.DataDiscoveryFeed;
import live.social.DiscoveryFeed;

/**
 * Wraps a required discoveryFeed object, read by FeedPageAdapter, into DataDiscoveryFeed.
 */
public final class DiscoveryFeedAdapter implements b8.a_2 {
    public static final DiscoveryFeedAdapter INSTANCE = new DiscoveryFeedAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "discoveryFeed");


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        DiscoveryFeed discoveryFeed = null;
        // The loop ends at the first selection other than 0. A repeated discoveryFeed replaces the
        // earlier one.
        while (reader.L0(FIELD_NAMES) == 0) {
            discoveryFeed = (DiscoveryFeed) b8.c_2.a(FeedPageAdapter.INSTANCE).m(reader, adapterContext);
        }
        // A missing discoveryFeed is reported to ab.d_2.B. The throw null stops the method if that
        // call returns.
        if (discoveryFeed != null) {
            return new DataDiscoveryFeed(discoveryFeed);
        }
        ab.d_2.B(reader, "discoveryFeed");
        throw null;
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        DataDiscoveryFeed data = (DataDiscoveryFeed) value;
        writer.a0("discoveryFeed");
        b8.c_2.a(FeedPageAdapter.INSTANCE).n(writer, adapterContext, data.discoveryFeed);
    }
}
