/*
 * Converts a badge object with optional id, badgeType and icon strings to and from
 * UserSummaryBadge. UserSummaryAdapter2 reaches it through an ObjectAdapter and a ListAdapter,
 * with one call per array element. Reading stops once selectName finds no further known name, and
 * writing emits the three keys in list order.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import live.social.UserSummaryBadge;

/**
 * Reads one badge with no required field. An empty object gives a UserSummaryBadge with id,
 * badgeType and icon all null.
 */
public final class VerificationBadgeAdapter implements Adapter {
    public static final VerificationBadgeAdapter INSTANCE = new VerificationBadgeAdapter();
    /**
     * id is case 0, badgeType is 1 and icon is 2.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "badgeType", "icon"});

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String id = null;
        String badgeType = null;
        String icon = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    // Each of the three values accepts JSON null, and a repeated key overwrites
                    // the earlier value.
                    id = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                }
                case 1: {
                    badgeType = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                }
                case 2: {
                    icon = (String) Adapters.NullableStringAdapter.fromJson(reader, context);
                    break;
                }
                default: {
                    // Example: {"badgeType":"gold"} returns a badge with badgeType "gold" and id
                    // and icon null.
                    return new UserSummaryBadge(id, badgeType, icon);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserSummaryBadge data = (UserSummaryBadge) value;
        // All three keys are always written, with absent values as JSON null, so reading and then
        // writing {} produces an object with three null entries.
        writer.name("id");
        Adapters.NullableStringAdapter.toJson(writer, context, data.id);
        writer.name("badgeType");
        Adapters.NullableStringAdapter.toJson(writer, context, data.badgeType);
        writer.name("icon");
        Adapters.NullableStringAdapter.toJson(writer, context, data.icon);
    }
}
