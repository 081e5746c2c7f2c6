package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.TrendingCommunity;

/**
 * Reads and writes a TrendingCommunity with the same field list as ProfileAdapter. id, name and
 * memberAvatars are required, and the other five stay null when absent.
 */
public final class GroupAdapter implements b8.a_2 {
    public static final GroupAdapter INSTANCE = new GroupAdapter();
    /**
     * Positions here are the case numbers in m, so "id" is 0 and "memberAvatars" is 7. Reorder the
     * list and the cases together.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "slug", "avatarUrl", "followersCount", "isJoined", "isMember", "memberAvatars"});


    @Override
    public java.lang.Object m(f8.e_2 reader, b8.j_2 adapterContext) {
        String id = null;
        String name = null;
        String slug = null;
        String avatarUrl = null;
        Integer followersCount = null;
        Boolean isJoined = null;
        Boolean isMember = null;
        ArrayList<String> memberAvatars = null;
        // A repeated key overwrites its earlier value.
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    id = reader.nextString();
                    // Calling getClass() on a null string throws NullPointerException, so a
                    // present id must be non-null.
                    id.getClass();
                    continue;
                case 1:
                    name = reader.nextString();
                    name.getClass();
                    continue;
                case 2:
                    slug = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                case 3:
                    avatarUrl = (String) b8.c_2.d.m(reader, adapterContext);
                    continue;
                case 4:
                    followersCount = (Integer) b8.c_2.f.m(reader, adapterContext);
                    continue;
                case 5:
                    isJoined = (Boolean) b8.c_2.g.m(reader, adapterContext);
                    continue;
                case 6:
                    isMember = (Boolean) b8.c_2.g.m(reader, adapterContext);
                    continue;
                case 7:
                    // An empty array gives an empty list, which still counts as present.
                    reader.beginArray();
                    ArrayList results = new ArrayList<>();
                    while (reader.hasNext()) {
                        java.lang.Object item = reader.nextString();
                        // Each avatar entry must be a non-null string. A null element throws here.
                        item.getClass();
                        results.add((String) item);
                    }
                    reader.endArray();
                    memberAvatars = results;
                    continue;
                // Any other selection ends the object. The checks run in the order id, name,
                // memberAvatars, so only the first missing one is reported. The throw null stops
                // the method if ab.d_2.B returns.
                default:
                    if (id != null) {
                        if (name != null) {
                            if (memberAvatars != null) {
                                return new TrendingCommunity(id, name, slug, avatarUrl, followersCount, isJoined, isMember, memberAvatars);
                            }
                            ab.d_2.B(reader, "memberAvatars");
                            throw null;
                        }
                        ab.d_2.B(reader, "name");
                        throw null;
                    }
                    ab.d_2.B(reader, "id");
                    throw null;
            }
        }
    }


    @Override
    public void n(f8.f_2 writer, b8.j_2 adapterContext, java.lang.Object value) {
        // Written in FIELD_NAMES order. id and name go through writer.n0 with no null branch,
        // since reading requires them.
        TrendingCommunity community = (TrendingCommunity) value;
        writer.a0("id");
        b8.b_2 nonNullString = b8.c_2.a;
        writer.n0(community.id);
        writer.a0("name");
        writer.n0(community.name);
        writer.a0("slug");
        b8.t_2 stringAdapter = b8.c_2.d;
        stringAdapter.n(writer, adapterContext, community.slug);
        writer.a0("avatarUrl");
        stringAdapter.n(writer, adapterContext, community.avatarUrl);
        writer.a0("followersCount");
        b8.c_2.f.n(writer, adapterContext, community.followersCount);
        writer.a0("isJoined");
        b8.t_2 booleanAdapter = b8.c_2.g;
        booleanAdapter.n(writer, adapterContext, community.isJoined);
        writer.a0("isMember");
        booleanAdapter.n(writer, adapterContext, community.isMember);
        writer.a0("memberAvatars");
        List memberAvatars = community.memberAvatars;
        writer.beginArray();
        for (java.lang.Object next : memberAvatars) {
            nonNullString.n(writer, adapterContext, next);
        }
        writer.endArray();
    }
}
