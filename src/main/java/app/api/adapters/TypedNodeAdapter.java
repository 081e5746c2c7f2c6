package app.api.adapters;

import java.util.List;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import kotlin.collections.CollectionsKt;
import live.social.MeLikedFeed;

/**
 * Reads a MeLikedFeed from a required __typename plus the post fields that PostJsonAdapter reads
 * from the same object.
 */
public final class TypedNodeAdapter implements b8.a_2 {
    public static final TypedNodeAdapter INSTANCE = new TypedNodeAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "__typename");


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        String typename = null;
        // The loop ends at the first selection other than 0, so __typename must be captured before
        // the rewind sends the whole object to readPost.
        while (reader.L0(FIELD_NAMES) == 0) {
            typename = reader.nextString();
            typename.getClass();
        }
        // Re-read the object from the start for the fragment fields
        reader.rewind();
        FeedFieldsFollowing parsePost = PostJsonAdapter.readPost(reader, adapterContext);
        // readPost has already read the object, so a missing __typename is reported only
        // afterwards.
        if (typename != null) {
            return new MeLikedFeed(typename, parsePost);
        }
        ab.d_2.B(reader, "__typename");
        throw null;
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        MeLikedFeed likedFeed = (MeLikedFeed) value;
        writer.a0("__typename");
        b8.b_2 nonNullString = b8.c_2.a;
        writer.n0(likedFeed.typename);
        // writePost gets the same writer after __typename, with no new object opened.
        PostJsonAdapter.writePost(writer, adapterContext, likedFeed.feedFieldsFollowing);
    }
}
