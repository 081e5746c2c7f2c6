/*
 * Converts a badge object with three optional string fields, id, badgeType and icon, to and from
 * VerificationBadge1. fromJson calls selectName against fieldNames in a loop and stores each
 * matched value by its index; it returns once selectName gives no listed index. toJson writes the
 * same three names in the same order. Neither method opens or closes the JSON object, so the
 * reader or writer must already be inside one; UserAdapter2 gets that by wrapping INSTANCE in
 * ObjectAdapter.
 */
package app.feed;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.NullableAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BadgeAdapter2 implements Adapter {

    public static final BadgeAdapter2 INSTANCE = new BadgeAdapter2();
    /**
     * The order is fixed. fromJson maps index 0 to id, 1 to badgeType and 2 to icon, so reordering
     * this list without changing the branches would store values in the wrong fields.
     */
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "badgeType", "icon"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String icon = null;
        String id = null;
        String badgeType = null;
        while (true) {
            int selection = reader.selectName(fieldNames);
            if (selection != 0) {
                if (selection != 1) {
                    if (selection != 2) {
                        // Fields never seen stay null, so {"icon":"x"} yields a badge with a null
                        // id and badgeType. A key repeated in the input keeps its last value.
                        return new VerificationBadge1(id, badgeType, icon);
                    }
                    NullableAdapter nullableString = Adapters.NullableStringAdapter;
                    icon = (String) nullableString.fromJson(reader, context);
                } else {
                    NullableAdapter nullableString2 = Adapters.NullableStringAdapter;
                    badgeType = (String) nullableString2.fromJson(reader, context);
                }
            } else {
                NullableAdapter nullableString3 = Adapters.NullableStringAdapter;
                id = (String) nullableString3.fromJson(reader, context);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        VerificationBadge1 badge = (VerificationBadge1) value;
        writer.name("id");
        NullableAdapter nullableString = Adapters.NullableStringAdapter;
        nullableString.toJson(writer, context, badge.id);
        writer.name("badgeType");
        NullableAdapter nullableString2 = Adapters.NullableStringAdapter;
        nullableString2.toJson(writer, context, badge.badgeType);
        writer.name("icon");
        NullableAdapter nullableString3 = Adapters.NullableStringAdapter;
        nullableString3.toJson(writer, context, badge.icon);
    }
}
