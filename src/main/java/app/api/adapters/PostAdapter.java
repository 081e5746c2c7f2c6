package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import live.social.UserFeed;

/** JSON adapter for {@link UserFeed}. */
public final class PostAdapter implements b8.a_2 {
    public static final PostAdapter INSTANCE = new PostAdapter();

    /**
     * Only these two keys are taken in the first pass. The post's own fields are read from the
     * same object after the rewind.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("__typename", "isPinned");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        String typename = null;
        Boolean isPinned = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    typename = reader.nextString();
                    break;
                case 1:
                    isPinned = (Boolean) b8.c_2.g.m(reader, ctx);
                    break;
                default:
                    // The fragment fields are read from the start of the same object.
                    reader.rewind();
                    FeedFieldsFollowing feedFields = PostJsonAdapter.readPost(reader, ctx);
                    // isPinned is not checked and may reach UserFeed as null. Only __typename is
                    // required, and that check runs after readPost.
                    if (typename == null) {
                        ab.d_2.B(reader, "__typename");
                        throw null;
                    }
                    return new UserFeed(typename, isPinned, feedFields);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        UserFeed post = (UserFeed) v;
        writer.a0("__typename");
        // __typename, isPinned and the fragment fields all share one object, and the caller opens
        // and closes it, as UserFeedsAdapter does.
        writer.n0(post.typename);
        writer.a0("isPinned");
        b8.c_2.g.n(writer, ctx, post.isPinned);
        PostJsonAdapter.writePost(writer, ctx, post.feedFieldsFollowing);
    }
}
