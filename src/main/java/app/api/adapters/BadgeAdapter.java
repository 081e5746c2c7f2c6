/*
 * Converts between the JSON fields of a verification badge object and VerificationBadge6, and
 * reads seven optional string fields. fromJson expects its caller to have opened the object
 * already, and toJson emits only name/value pairs, so the caller owns the surrounding braces in
 * both directions. No field is required, so any subset of the keys, including none, yields a
 * badge.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.VerificationBadge6;

public final class BadgeAdapter implements Adapter {
    public static final BadgeAdapter INSTANCE = new BadgeAdapter();
    /**
     * The index of each name here is its case number in fromJson, so reordering or inserting a
     * name changes which local receives which value; toJson writes the same seven keys in this
     * order.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "badgeType", "icon", "color", "description", "awardedAt"});


    @Override
    public java.lang.Object fromJson(JsonReader reader, CustomScalarAdapters adapterContext) throws java.io.IOException {
        String id = null;
        String name = null;
        String badgeType = null;
        String icon = null;
        String color = null;
        String description = null;
        String awardedAt = null;
        // Keys are taken in whatever order they arrive. A repeated key overwrites the earlier
        // value, and a JSON null leaves the local null through NullableStringAdapter.
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0:
                    id = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 1:
                    name = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 2:
                    badgeType = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 3:
                    icon = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 4:
                    color = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 5:
                    description = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                case 6:
                    awardedAt = (String) Adapters.NullableStringAdapter.fromJson(reader, adapterContext);
                    continue;
                default:
                    // selectName gives a value outside the cases once no listed names remain, so
                    // this is the normal exit. For example {"id":"b1","color":"red"} returns a
                    // badge with id "b1", color "red" and the other five fields null.
                    return new VerificationBadge6(id, name, badgeType, icon, color, description, awardedAt);
            }
        }
    }


    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters adapterContext, java.lang.Object value) throws java.io.IOException {
        // Null fields are written as JSON null, so all seven keys appear in every output.
        VerificationBadge6 badge = (VerificationBadge6) value;
        writer.name("id");
        NullableAdapter stringAdapter = Adapters.NullableStringAdapter;
        stringAdapter.toJson(writer, adapterContext, badge.getId());
        writer.name("name");
        stringAdapter.toJson(writer, adapterContext, badge.getName());
        writer.name("badgeType");
        stringAdapter.toJson(writer, adapterContext, badge.getBadgeType());
        writer.name("icon");
        stringAdapter.toJson(writer, adapterContext, badge.getIcon());
        writer.name("color");
        stringAdapter.toJson(writer, adapterContext, badge.getColor());
        writer.name("description");
        stringAdapter.toJson(writer, adapterContext, badge.getDescription());
        writer.name("awardedAt");
        stringAdapter.toJson(writer, adapterContext, badge.getAwardedAt());
    }
}
