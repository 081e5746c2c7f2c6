package app.api.adapters;

import com.apollographql.apollo.api.Assertions;
import java.util.List;
import kotlin.collections.CollectionsKt;
import live.social.FollowUserData;
import live.social.FollowUserResult;

/**
 * Adapter for FollowUser type.
 */
public final class FollowUserAdapter implements b8.a_2 {
  /**
   * Wraps the "followUser" mutation result; that field is required.
   */
  public static final FollowUserAdapter INSTANCE = new FollowUserAdapter();

  public static final List FIELD_NAMES = CollectionsKt.listOf("followUser");

  @Override
  public final Object m(f8.e_2 reader, b8.j_2 customScalarAdapters) {
    FollowUserResult followUser = null;
    while (true) {
      int index = reader.L0(FIELD_NAMES);
      switch (index) {
        // No peek for JSON null here, unlike the optional object fields in the other adapters; the
        // value goes straight to the wrapped adapter.
        case 0: followUser = (FollowUserResult) b8.c_2.a(MutationResultAdapter.INSTANCE).m(reader, customScalarAdapters); break;
        default:
          // An absent "followUser" key fails with a missing-field error instead of yielding null.
          if (followUser == null) {
            Assertions.missingField(reader, "followUser");
            throw null;
          }
          return new FollowUserData(followUser);
      }
    }
  }

  @Override
  public final void n(f8.f_2 writer, b8.j_2 customScalarAdapters, Object value) {
    FollowUserData data = (FollowUserData) value;
    writer.a0("followUser");
    b8.c_2.a(MutationResultAdapter.INSTANCE).n(writer, customScalarAdapters, data.followUser);
  }
}
