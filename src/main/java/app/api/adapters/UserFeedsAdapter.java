package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.UserFeed;
import live.social.UserFeedsData;

/** JSON adapter for {@link UserFeedsData}. */
public final class UserFeedsAdapter implements b8.a_2 {
    public static final UserFeedsAdapter INSTANCE = new UserFeedsAdapter();

    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userFeeds");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        List<UserFeed> userFeeds = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    // An empty array yields an empty list, which satisfies the check below; only
                    // an absent key fails. A repeated key replaces the earlier list.
                    b8.u_2 postAdapter = new b8.u_2(PostAdapter.INSTANCE, true);
                    reader.beginArray();
                    userFeeds = new ArrayList<>();
                    while (reader.hasNext()) {
                        userFeeds.add((UserFeed) postAdapter.m(reader, ctx));
                    }
                    reader.endArray();
                    break;
                }
                default:
                    if (userFeeds == null) {
                        ab.d_2.B(reader, "userFeeds");
                        throw null;
                    }
                    return new UserFeedsData(userFeeds);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        UserFeedsData data = (UserFeedsData) v;
        writer.a0("userFeeds");
        b8.a_2 postAdapter = PostAdapter.INSTANCE;
        writer.beginArray();
        for (Object post : data.userFeeds) {
            // Both branches wrap the post in beginObject/endObject, because PostAdapter.n writes
            // only fields and opens no object of its own.
            if (!(writer instanceof f8.l_2)) {
                // Each post is first written to a map writer, then copied into the target writer.
                f8.l_2 mapWriter = new f8.l_2();
                mapWriter.beginObject();
                postAdapter.n(mapWriter, ctx, post);
                mapWriter.endObject();
                Object root = mapWriter.h();
                j2.d_2.x(writer, root);
                continue;
            }
            writer.beginObject();
            postAdapter.n(writer, ctx, post);
            writer.endObject();
        }
        writer.endArray();
    }
}
