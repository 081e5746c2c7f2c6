/*
 * Maps one verification badge object, with seven optional string keys, to VerificationBadgeDetail
 * and back. UserProfileAdapter applies it to each element of a profile's verificationBadges list
 * inside a non-buffered ObjectAdapter, so this class reads and writes only the keys within each
 * badge's braces. Reading keeps whichever listed keys appear, in any order, and selectName skips
 * unlisted keys. Writing emits all seven keys in the listed order.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.VerificationBadgeDetail;

/** JSON adapter for {@link VerificationBadgeDetail}. */
public final class VerificationBadgeDetailAdapter implements Adapter {
    public static final VerificationBadgeDetailAdapter INSTANCE = new VerificationBadgeDetailAdapter();

    /**
     * The position of each name is its case index in fromJson, from 0 for id through 6 for
     * awardedAt.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "id", "name", "badgeType", "icon", "color", "description", "awardedAt");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters ctx) throws java.io.IOException {
        String id = null;
        String name = null;
        String badgeType = null;
        String icon = null;
        String color = null;
        String description = null;
        String awardedAt = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    // Every field goes through Adapters.NullableStringAdapter and none is checked. An empty object
                    // therefore yields a badge whose seven fields are all null.
                    id = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 1:
                    // name, badgeType, icon, color and description are treated alike: any string
                    // or null is accepted without checking its content.
                    name = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 2:
                    badgeType = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 3:
                    icon = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 4:
                    color = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 5:
                    description = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                case 6:
                    // awardedAt stays a raw string; no timestamp parsing or format check is done.
                    awardedAt = (String) Adapters.NullableStringAdapter.fromJson(reader, ctx);
                    break;
                default:
                    // Reached at the end of the badge object; if a listed key appears twice, the
                    // later value overwrites the earlier one.
                    return new VerificationBadgeDetail(id, name, badgeType, icon, color, description, awardedAt);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters ctx, Object v) throws java.io.IOException {
        VerificationBadgeDetail badge = (VerificationBadgeDetail) v;
        writer.name("id");
        // Unset fields are written as explicit JSON null, so the output always carries all seven
        // keys, even for the empty badge read from {}.
        Adapters.NullableStringAdapter.toJson(writer, ctx, badge.id);
        writer.name("name");
        Adapters.NullableStringAdapter.toJson(writer, ctx, badge.name);
        writer.name("badgeType");
        Adapters.NullableStringAdapter.toJson(writer, ctx, badge.badgeType);
        writer.name("icon");
        Adapters.NullableStringAdapter.toJson(writer, ctx, badge.icon);
        writer.name("color");
        Adapters.NullableStringAdapter.toJson(writer, ctx, badge.color);
        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, ctx, badge.description);
        writer.name("awardedAt");
        Adapters.NullableStringAdapter.toJson(writer, ctx, badge.awardedAt);
    }
}
