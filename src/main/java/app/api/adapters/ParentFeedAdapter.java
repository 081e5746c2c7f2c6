package app.api.adapters;

import java.util.List;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import kotlin.collections.CollectionsKt;
import live.social.ParentFeed2;

/**
 * Reads a ParentFeed2 from a required __typename plus the post fields that PostJsonAdapter reads
 * from the same object.
 */
public final class ParentFeedAdapter implements b8.a_2 {
    public static final ParentFeedAdapter INSTANCE = new ParentFeedAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "__typename");


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        String typename = null;
        // Only __typename is picked out in this pass. The loop ends at the first other selection,
        // before the rewind hands the whole object to readPost.
        while (reader.L0(FIELD_NAMES) == 0) {
            typename = reader.nextString();
            typename.getClass();
        }
        // Re-read the object from the start for the fragment fields
        reader.rewind();
        FeedFieldsFollowing parsePost = PostJsonAdapter.readPost(reader, adapterContext);
        // readPost has already run, so a missing __typename is reported only after the post fields
        // are read.
        if (typename != null) {
            return new ParentFeed2(typename, parsePost);
        }
        ab.d_2.B(reader, "__typename");
        throw null;
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        ParentFeed2 parentFeed = (ParentFeed2) value;
        writer.a0("__typename");
        b8.b_2 nonNullString = b8.c_2.a;
        writer.n0(parentFeed.typename);
        PostJsonAdapter.writePost(writer, adapterContext, parentFeed.feedFieldsFollowing);
    }
}
