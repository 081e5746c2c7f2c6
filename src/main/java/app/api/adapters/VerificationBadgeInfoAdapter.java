/*
 * Converts the four-field badge summary between JSON and VerificationBadgeInfo, with every field a
 * nullable string. FullUserAdapter reads and writes its badge list through this adapter, one
 * ObjectAdapter-wrapped object per element.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.VerificationBadgeInfo;

/**
 * Adapter for BadgeSummary type.
 */
public final class VerificationBadgeInfoAdapter implements Adapter {
  public static final VerificationBadgeInfoAdapter INSTANCE = new VerificationBadgeInfoAdapter();

  /**
   * The order here differs from BadgeDetailAdapter: badgeType is index 1 and name is index 2. The
   * case labels below follow this list, not the other adapter's.
   */
  public static final List FIELD_NAMES = CollectionsKt.listOf(new String[]{"id", "badgeType", "name", "awardedAt"});

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    // Nothing is required: an empty object yields a summary with four nulls. Keys outside this
    // list are skipped by selectName and leave these values unchanged.
    String id = null;
    String badgeType = null;
    String name = null;
    String awardedAt = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        case 0: id = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 1: badgeType = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 2: name = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        case 3: awardedAt = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters); break;
        // Reached when selectName returns -1 at the object's end. Arguments go in the order id,
        // badgeType, name, awardedAt, matching FIELD_NAMES.
        default:
          return new VerificationBadgeInfo(id, badgeType, name, awardedAt);
      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    // All four names are written every time, nulls included, in FIELD_NAMES order, so a decoded
    // summary re-encodes with the same keys.
    VerificationBadgeInfo data = (VerificationBadgeInfo) value;
    writer.name("id");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.id);
    writer.name("badgeType");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.badgeType);
    writer.name("name");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.name);
    writer.name("awardedAt");
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, data.awardedAt);
  }
}
