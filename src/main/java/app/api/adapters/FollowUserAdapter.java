/*
 * Maps a response object holding a single followUser field to FollowUserData. The inner object is
 * handed to FollowUserResultAdapter through a non-buffered ObjectAdapter, which opens and closes
 * that object around the delegate.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.FollowUserData;
import live.social.FollowUserResult;

/**
 * Adapter for FollowUser type.
 */
public final class FollowUserAdapter implements Adapter {
  public static final FollowUserAdapter INSTANCE = new FollowUserAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf("followUser");

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    FollowUserResult followUser = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        // There is no null check here. The ObjectAdapter begins by opening an object, so a JSON
        // null fails at that point, and the check below covers only an absent key.
        case 0: followUser = (FollowUserResult) new ObjectAdapter(FollowUserResultAdapter.INSTANCE, false).fromJson(reader, customScalarAdapters); break;
        default:
          // followUser is required: if the key never appeared, missingField throws instead of
          // FollowUserData being built.
          if (followUser == null) {
            Assertions.missingField(reader, "followUser");
            throw null;
          }
          return new FollowUserData(followUser);
      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    FollowUserData data = (FollowUserData) value;
    writer.name("followUser");
    new ObjectAdapter(FollowUserResultAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, data.followUser);
  }
}
