package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.MeLikedFeedsData;

/**
 * Reads MeLikedFeedsData. meLikedFeeds is a required list whose items are read by
 * TypedNodeAdapter.
 */
public final class LikedFeedsAdapter implements b8.a_2 {
    public static final LikedFeedsAdapter INSTANCE = new LikedFeedsAdapter();
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object) "meLikedFeeds");


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        ArrayList meLikedFeeds = null;
        // The loop ends at the first selection other than 0. A repeated meLikedFeeds replaces the
        // earlier list.
        while (reader.L0(FIELD_NAMES) == 0) {
            b8.u_2 feedAdapter = new b8.u_2(TypedNodeAdapter.INSTANCE, true);
            reader.beginArray();
            ArrayList results = new ArrayList<>();
            while (reader.hasNext()) {
                results.add(feedAdapter.m(reader, adapterContext));
            }
            reader.endArray();
            meLikedFeeds = results;
        }
        // An empty array passes. Only an absent meLikedFeeds is reported to ab.d_2.B.
        if (meLikedFeeds != null) {
            return new MeLikedFeedsData(meLikedFeeds);
        }
        ab.d_2.B(reader, "meLikedFeeds");
        throw null;
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        MeLikedFeedsData data = (MeLikedFeedsData) value;
        writer.a0("meLikedFeeds");
        b8.a_2 feedAdapter = TypedNodeAdapter.INSTANCE;
        List items = data.meLikedFeeds;
        b8.b_2 nonNullString = b8.c_2.a;
        writer.beginArray();
        for (java.lang.Object item : items) {
            // An f8.l_2 writer takes each item directly. Any other writer gets the item built in a
            // fresh f8.l_2 and passed on through j2.d_2.x.
            if (!(writer instanceof f8.l_2)) {
                // Buffer the object in a map writer, then write the collected value
                f8.l_2 tree = new f8.l_2();
                tree.beginObject();
                feedAdapter.n(tree, adapterContext, item);
                tree.endObject();
                Object result = tree.h();
                // A null from tree.h() throws NullPointerException here.
                result.getClass();
                j2.d_2.x(writer, result);
            } else {
                writer.beginObject();
                feedAdapter.n(writer, adapterContext, item);
                writer.endObject();
            }
        }
        writer.endArray();
    }
}
