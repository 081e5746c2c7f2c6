/*
 * Builds VerificationBadge2 from the same three members as the other badge mapping and writes it
 * back. The reader must already be inside the object and is left inside it, because neither method
 * begins or ends the object.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BadgeInfoAdapter implements Adapter {
    public static final BadgeInfoAdapter INSTANCE = new BadgeInfoAdapter();
    /**
     * The index order must match the switch cases: "id" is 0, "badgeType" is 1 and "icon" is 2.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "badgeType", "icon"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String id = null;
        String badgeType = null;
        String icon = null;
        while (true) {
            // The loop accepts members in any order and accepts missing members. Each absent field
            // stays null, so an empty object yields a badge whose three fields are all null.
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 1:
                    badgeType = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                case 2:
                    icon = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                default:
                    // Reached when no listed index comes back. Nothing is required here, so this
                    // branch always returns.
                    return new VerificationBadge2(id, badgeType, icon);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        // The cast throws ClassCastException if any other type is passed in. The output always
        // contains all three names, with JSON null for null fields.
        VerificationBadge2 verificationBadge2 = (VerificationBadge2) value;
        writer.name("id");
        Adapters.NullableStringAdapter.toJson(writer, context, verificationBadge2.id);
        writer.name("badgeType");
        Adapters.NullableStringAdapter.toJson(writer, context, verificationBadge2.badgeType);
        writer.name("icon");
        Adapters.NullableStringAdapter.toJson(writer, context, verificationBadge2.icon);
    }
}
