/*
 * Decodes the top-level data of the "me" query into MeData, whose only field is the current user
 * or null. The user object itself is read and written by FullUserAdapter inside a non-buffered
 * ObjectAdapter.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.CurrentUser;
import live.social.MeData;

/**
 * Adapter for MeQuery type.
 */
public final class MeQueryAdapter implements Adapter {
  public static final MeQueryAdapter INSTANCE = new MeQueryAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf("me");

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
    CurrentUser me = null;
    while (true) {
      int index = reader.selectName(FIELD_NAMES);
      switch (index) {
        case 0: {
          ObjectAdapter userAdapter = new ObjectAdapter(FullUserAdapter.INSTANCE, false);
          // A JSON null is skipped and kept as null rather than passed to the ObjectAdapter, which
          // expects an object. If the key is absent, me also stays null, since nothing here is
          // required.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue();
            me = null;
          } else {
            me = (CurrentUser) userAdapter.fromJson(reader, customScalarAdapters);
          }
          break;
        }
        default:
          return new MeData(me);
      }
    }
  }

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
    MeData data = (MeData) value;
    writer.name("me");
    ObjectAdapter userAdapter = new ObjectAdapter(FullUserAdapter.INSTANCE, false);
    // Returns right after writing null, so the user adapter is only ever called with a non-null
    // user.
    if (data.me == null) {
      writer.nullValue();
      return;
    }
    userAdapter.toJson(writer, customScalarAdapters, data.me);
  }
}
