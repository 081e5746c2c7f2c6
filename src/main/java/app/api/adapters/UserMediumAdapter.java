/*
 * Decodes one media element that carries a __typename plus fields handled by PostJsonAdapter, and
 * writes it back. fromJson scans for __typename, then rewinds so PostJsonAdapter.readPost sees the
 * full object. toJson writes __typename and then the post fields into the same open object. The
 * rewind needs a buffered reader, which UserMediaAdapter supplies.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import java.util.List;

import app.feed.FeedFieldsFollowing;
import app.feed.PostJsonAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import live.social.UserMedium;

public final class UserMediumAdapter implements Adapter {
    public static final UserMediumAdapter INSTANCE = new UserMediumAdapter();
    /**
     * __typename is the only name matched here; every other key is left for readPost after the
     * rewind.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        String typename = null;
        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    typename = reader.nextString();
                    // A JSON null for __typename fails here rather than at the missing-field
                    // check.
                    Intrinsics.checkNotNull(typename);
                    break;
                }
                default:
                    // the fragment fields are read from the start of the same object
                    reader.rewind();
                    FeedFieldsFollowing fields = PostJsonAdapter.readPost(reader, context);
                    // The typename check runs after readPost, so with no __typename the post
                    // fields are still read before the error is reported.
                    if (typename == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "__typename");
                        throw null;
                    }
                    return new UserMedium(typename, fields);
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserMedium data = (UserMedium) value;
        writer.name("__typename");
        // The typename is written before the post fields, with no braces here because the caller
        // adds them.
        writer.value(data.typename);
        PostJsonAdapter.writePost(writer, context, data.feedFieldsFollowing);
    }
}
