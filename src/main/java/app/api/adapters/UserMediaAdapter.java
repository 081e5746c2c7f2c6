package app.api.adapters;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import live.social.UserMediaData;

/**
 * Reads the userMedia list. Each element is a typed node decoded by TypedNodeAdapter2.
 */
public final class UserMediaAdapter implements b8.a_2 {
    public static final UserMediaAdapter INSTANCE = new UserMediaAdapter();
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf("userMedia");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 context) {
        ArrayList userMedia = null;

        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0: {
                    b8.u_2 mediumAdapter = new b8.u_2(TypedNodeAdapter2.INSTANCE, true);
                    reader.beginArray();
                    // A new list is made each time this case runs, so a repeated userMedia key
                    // replaces the earlier list instead of adding to it.
                    userMedia = new ArrayList();
                    while (reader.hasNext()) {
                        userMedia.add(mediumAdapter.m(reader, context));
                    }
                    reader.endArray();
                    break;
                }
                default: {
                    if (userMedia == null) {
                        // reports the missing required field
                        ab.d_2.B(reader, "userMedia");
                        throw null;
                    }
                    return new UserMediaData(userMedia);
                }
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 context, Object value) {
        UserMediaData data = (UserMediaData) value;
        writer.a0("userMedia");
        b8.a_2 mediumAdapter = TypedNodeAdapter2.INSTANCE;
        Iterable userMedia = data.userMedia;
        writer.beginArray();
        for (Object medium : userMedia) {
            // TypedNodeAdapter2.n writes fields only, so both branches add the object braces
            // around each element.
            if (!(writer instanceof f8.l_2)) {
                // buffer the object in a map writer, then copy it into the target writer
                f8.l_2 mapWriter = new f8.l_2();
                mapWriter.beginObject();
                mediumAdapter.n(mapWriter, context, medium);
                mapWriter.endObject();
                Object root = mapWriter.h();
                // Throws NullPointerException if the buffered writer produced no root, instead of
                // copying null.
                Intrinsics.checkNotNull(root);
                j2.d_2.x(writer, root);
                continue;
            }
            writer.beginObject();
            mediumAdapter.n(writer, context, medium);
            writer.endObject();
        }
        writer.endArray();
    }
}
