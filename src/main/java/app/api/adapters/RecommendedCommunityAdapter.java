/*
 * Converts a recommended community object into RecommendedCommunity and back. id, name and
 * memberAvatars are required; the other five fields stay null when they are absent or JSON null.
 * fromJson walks the keys with selectName and checks the required ones only when the object ends.
 * toJson writes all eight keys in FIELD_NAMES order, using writer.value for the two required
 * strings and nullable adapters for the optional ones.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.RecommendedCommunity;

public final class RecommendedCommunityAdapter implements Adapter {
    public static final RecommendedCommunityAdapter INSTANCE = new RecommendedCommunityAdapter();
    /**
     * The case numbers in fromJson follow this order (index 4 is followersCount, for example), so
     * the list and the switch must change together.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "slug", "avatarUrl", "followersCount", "isJoined", "isMember", "memberAvatars"});


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        String id = null;
        String name = null;
        String slug = null;
        String avatarUrl = null;
        Integer followersCount = null;
        Boolean isJoined = null;
        Boolean isMember = null;
        ArrayList<String> memberAvatars = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = reader.nextString();
                    // id and name are read with nextString rather than a nullable adapter, and
                    // getClass() throws NullPointerException on a null result, so these fields can
                    // only hold real strings.
                    id.getClass();
                    continue;
                case 1:
                    name = reader.nextString();
                    name.getClass();
                    continue;
                case 2:
                    slug = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 3:
                    avatarUrl = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 4:
                    // NullableIntAdapter accepts a JSON null, so followersCount ends up null both
                    // when it is absent and when it is null.
                    followersCount = (Integer) Adapters.NullableIntAdapter.fromJson(reader, adapterContext);
                    continue;
                case 5:
                    isJoined = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
                    continue;
                case 6:
                    isMember = (Boolean) Adapters.NullableBooleanAdapter.fromJson(reader, adapterContext);
                    continue;
                case 7:
                    // memberAvatars must be an array of non-null strings, since each element is
                    // null-checked with getClass(). An empty array is accepted and counts as
                    // present.
                    reader.beginArray();
                    ArrayList results = new ArrayList<>();
                    while (reader.hasNext()) {
                        java.lang.Object item = reader.nextString();
                        item.getClass();
                        results.add((String) item);
                    }
                    reader.endArray();
                    memberAvatars = results;
                    continue;
                default:
                    // Required fields are checked in the order id, name, memberAvatars, and the
                    // first missing one is reported. For example {"id":"c1","name":"Art"} fails on
                    // memberAvatars, while adding "memberAvatars":[] returns a community whose
                    // five optional fields are null.
                    if (id != null) {
                        if (name != null) {
                            if (memberAvatars != null) {
                                return new RecommendedCommunity(id, name, slug, avatarUrl, followersCount, isJoined, isMember, memberAvatars);
                            }
                            Assertions.missingField(reader, "memberAvatars");
                            throw null;
                        }
                        Assertions.missingField(reader, "name");
                        throw null;
                    }
                    Assertions.missingField(reader, "id");
                    throw null;
            }
        }
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        RecommendedCommunity community = (RecommendedCommunity) value;
        writer.name("id");
        // nonNullString is used only for the memberAvatars elements below; id and name go straight
        // to writer.value.
        Adapter nonNullString = Adapters.StringAdapter;
        writer.value(community.id);
        writer.name("name");
        writer.value(community.name);
        writer.name("slug");
        NullableAdapter stringAdapter = Adapters.NullableStringAdapter;
        stringAdapter.toJson(writer, adapterContext, community.slug);
        writer.name("avatarUrl");
        stringAdapter.toJson(writer, adapterContext, community.avatarUrl);
        writer.name("followersCount");
        Adapters.NullableIntAdapter.toJson(writer, adapterContext, community.followersCount);
        writer.name("isJoined");
        NullableAdapter booleanAdapter = Adapters.NullableBooleanAdapter;
        booleanAdapter.toJson(writer, adapterContext, community.isJoined);
        writer.name("isMember");
        booleanAdapter.toJson(writer, adapterContext, community.isMember);
        writer.name("memberAvatars");
        // Each avatar is written with the non-null string adapter inside an explicit array, and an
        // empty list writes [].
        List memberAvatars = community.memberAvatars;
        writer.beginArray();
        for (java.lang.Object next : memberAvatars) {
            nonNullString.toJson(writer, adapterContext, next);
        }
        writer.endArray();
    }
}
