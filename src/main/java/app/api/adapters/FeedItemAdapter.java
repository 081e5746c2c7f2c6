package app.api.adapters;

import java.util.List;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import kotlin.collections.CollectionsKt;
import live.social.FollowersFeed;
import live.social.ParentFeed2;

/**
 * Reads a FollowersFeed. __typename is required, parentFeed may be null, and the remaining fields
 * come from PostJsonAdapter.
 */
public final class FeedItemAdapter implements b8.a_2 {
    public static final FeedItemAdapter INSTANCE = new FeedItemAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"__typename", "parentFeed"});


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        String typename = null;
        ParentFeed2 parentFeed = null;
        while (true) {
            int selectName = reader.L0(FIELD_NAMES);
            if (selectName != 0) {
                // The first selection other than 0 or 1 ends the scan, so __typename and
                // parentFeed must be captured before the rewind. readPost then reads the whole
                // object again.
                if (selectName != 1) {
                    // Re-read the object from the start for the fragment fields
                    reader.rewind();
                    FeedFieldsFollowing parsePost = PostJsonAdapter.readPost(reader, adapterContext);
                    // readPost runs before this check, so a missing __typename is reported only
                    // after the post fields are read.
                    if (typename != null) {
                        return new FollowersFeed(typename, parentFeed, parsePost);
                    }
                    ab.d_2.B(reader, "__typename");
                    throw null;
                }
                b8.u_2 parentAdapter = new b8.u_2(ParentFeedAdapter.INSTANCE, true);
                // A JSON null is skipped and leaves parentFeed null instead of going to
                // ParentFeedAdapter.
                if (reader.peek() == f8.d_2.NULL) {
                    reader.skipValue();
                    parentFeed = null;
                } else {
                    parentFeed = (ParentFeed2) parentAdapter.m(reader, adapterContext);
                }
            } else {
                typename = reader.nextString();
                typename.getClass();
            }
        }
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        FollowersFeed followersFeed = (FollowersFeed) value;
        writer.a0("__typename");
        b8.b_2 nonNullString = b8.c_2.a;
        writer.n0(followersFeed.typename);
        writer.a0("parentFeed");
        b8.u_2 parentAdapter = new b8.u_2(ParentFeedAdapter.INSTANCE, true);
        ParentFeed2 parentFeed = followersFeed.parentFeed;
        // A null parentFeed goes to writer.O0() rather than the adapter, matching the null branch
        // on read.
        if (parentFeed == null) {
            writer.O0();
        } else {
            parentAdapter.n(writer, adapterContext, parentFeed);
        }
        // writePost gets the same writer with no new object opened, matching readPost on the
        // rewound object.
        PostJsonAdapter.writePost(writer, adapterContext, followersFeed.feedFieldsFollowing);
    }
}
