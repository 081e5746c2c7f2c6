/*
 * Reads and writes the userMedia list of UserMediaData. UserMediumAdapter reads each element's
 * object twice, so every element is buffered into memory before decoding. The write side repeats
 * that buffering by hand for writers other than MapJsonWriter.
 */
package app.api.adapters;

import com.apollographql.apollo.api.Adapter;
import com.apollographql.apollo.api.Adapters;
import com.apollographql.apollo.api.Assertions;
import com.apollographql.apollo.api.CustomScalarAdapters;
import com.apollographql.apollo.api.ObjectAdapter;
import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;
import com.apollographql.apollo.api.json.MapJsonWriter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import live.social.UserMediaData;

/**
 * Reads the userMedia list. Each element is a typed node decoded by UserMediumAdapter.
 */
public final class UserMediaAdapter implements Adapter {
    public static final UserMediaAdapter INSTANCE = new UserMediaAdapter();
    /**
     * One name, matched as case 0.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userMedia");

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters context) throws java.io.IOException {
        ArrayList userMedia = null;

        while (true) {
            switch (reader.selectName(FIELD_NAMES)) {
                case 0: {
                    // The true argument turns buffering on: ObjectAdapter reads the whole element
                    // into memory before UserMediumAdapter runs, and the rewind in
                    // UserMediumAdapter depends on this.
                    ObjectAdapter mediumAdapter = new ObjectAdapter(UserMediumAdapter.INSTANCE, true);
                    // A null or non-array userMedia fails here, while an empty array gives an
                    // empty list that passes the required check.
                    reader.beginArray();
                    userMedia = new ArrayList();
                    while (reader.hasNext()) {
                        userMedia.add(mediumAdapter.fromJson(reader, context));
                    }
                    reader.endArray();
                    break;
                }
                default: {
                    // Example: {"userMedia":[]} returns UserMediaData with no items, while {} is
                    // reported as missing userMedia.
                    if (userMedia == null) {
                        // reports the missing required field
                        Assertions.missingField(reader, "userMedia");
                        throw null;
                    }
                    return new UserMediaData(userMedia);
                }
            }
        }
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters context, Object value) throws java.io.IOException {
        UserMediaData data = (UserMediaData) value;
        writer.name("userMedia");
        // The raw adapter is used rather than an ObjectAdapter, so braces and buffering are
        // handled in the loop below.
        Adapter mediumAdapter = UserMediumAdapter.INSTANCE;
        Iterable userMedia = data.userMedia;
        writer.beginArray();
        for (Object medium : userMedia) {
            // UserMediumAdapter.n writes fields only, so both branches add the object braces
            // around each element.
            if (!(writer instanceof MapJsonWriter)) {
                // buffer the object in a map writer, then copy it into the target writer
                MapJsonWriter mapWriter = new MapJsonWriter();
                mapWriter.beginObject();
                mediumAdapter.toJson(mapWriter, context, medium);
                mapWriter.endObject();
                // root() returns the finished map, and AnyAdapter then writes that map into the
                // target writer as one object.
                Object root = mapWriter.root();
                Intrinsics.checkNotNull(root);
                Adapters.AnyAdapter.toJson(writer, context, root);
                continue;
            }
            // A MapJsonWriter already builds an in-memory map, so the fields go straight into it
            // between the braces.
            writer.beginObject();
            mediumAdapter.toJson(writer, context, medium);
            writer.endObject();
        }
        // An empty list writes [].
        writer.endArray();
    }
}
