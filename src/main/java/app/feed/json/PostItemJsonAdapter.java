package app.feed.json;

import app.context.elements.j_2;
import app.context.elements.u_2;

import com.apollographql.apollo.api.json.JsonReader;
import com.apollographql.apollo.api.json.JsonWriter;

import feed.PostItem;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import app.model.MediaJsonAdapter;
import app.model.PostJsonReader;
import app.model.ShortsFeedFields;
import app.model.UserJsonAdapter;

public final class PostItemJsonAdapter implements b8.a_2 {
    public static final PostItemJsonAdapter INSTANCE = new PostItemJsonAdapter();
    /**
     * Only __typename is matched here; the fragment fields are read separately by PostJsonReader.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object m(JsonReader reader, j_2 scalarAdapters) {
        String typename = null;
        // A repeated __typename keeps the last value; a null string fails fast in requireNonNull.
        while (reader.L0(FIELD_NAMES) == 0) {
            typename = reader.nextString();
            Objects.requireNonNull(typename);
        }
        // The fragment fields are read from the start of the same object
        reader.rewind();
        // The reader must support rewind, because the same object is read a second time.
        ShortsFeedFields fields = PostJsonReader.read(reader, scalarAdapters);
        // The fragment is read before typename is checked, so a missing typename is reported only
        // after the whole object has been consumed.
        if (typename != null) {
            return new PostItem(typename, fields);
        }
        ab.d_2.B(reader, "__typename");
        throw null;
    }

    @Override
    public final void n(JsonWriter writer, j_2 scalarAdapters, Object obj) {
        PostItem value = (PostItem) obj;
        writer.a0("__typename");
        // __typename and id are written with n0 directly rather than through a nullable scalar
        // adapter.
        writer.n0(value.typename);
        List list = PostJsonReader.FIELD_NAMES;
        ShortsFeedFields shortsFeedFields = value.shortsFeedFields;
        writer.a0("id");
        writer.n0(shortsFeedFields.id);
        writer.a0("type");
        b8.c_2.d.n(writer, scalarAdapters, shortsFeedFields.type);
        writer.a0("title");
        b8.c_2.d.n(writer, scalarAdapters, shortsFeedFields.title);
        writer.a0("summary");
        b8.c_2.d.n(writer, scalarAdapters, shortsFeedFields.summary);
        writer.a0("content");
        b8.c_2.d.n(writer, scalarAdapters, shortsFeedFields.content);
        writer.a0("likes");
        b8.c_2.f.n(writer, scalarAdapters, shortsFeedFields.likes);
        writer.a0("comments");
        b8.c_2.f.n(writer, scalarAdapters, shortsFeedFields.comments);
        writer.a0("shares");
        b8.c_2.f.n(writer, scalarAdapters, shortsFeedFields.shares);
        writer.a0("saves");
        b8.c_2.f.n(writer, scalarAdapters, shortsFeedFields.saves);
        writer.a0("views");
        b8.c_2.f.n(writer, scalarAdapters, shortsFeedFields.views);
        writer.a0("reposts");
        b8.c_2.f.n(writer, scalarAdapters, shortsFeedFields.reposts);
        writer.a0("quotes");
        b8.c_2.f.n(writer, scalarAdapters, shortsFeedFields.quotes);
        writer.a0("has_liked");
        b8.c_2.g.n(writer, scalarAdapters, shortsFeedFields.hasLiked);
        writer.a0("has_reposted");
        b8.c_2.g.n(writer, scalarAdapters, shortsFeedFields.hasReposted);
        writer.a0("is_saved");
        b8.c_2.g.n(writer, scalarAdapters, shortsFeedFields.isSaved);
        writer.a0("is_user_anonymous");
        b8.c_2.g.n(writer, scalarAdapters, shortsFeedFields.isUserAnonymous);
        writer.a0("allow_downloads");
        b8.c_2.g.n(writer, scalarAdapters, shortsFeedFields.allowDownloads);
        writer.a0("allow_gifts");
        b8.c_2.g.n(writer, scalarAdapters, shortsFeedFields.allowGifts);
        writer.a0("gift_coins");
        b8.c_2.f.n(writer, scalarAdapters, shortsFeedFields.giftCoins);
        writer.a0("created_at");
        b8.c_2.d.n(writer, scalarAdapters, shortsFeedFields.createdAt);
        writer.a0("media");
        u_2 mediaAdapter = b8.c_2.a(MediaJsonAdapter.INSTANCE);
        jf.d_2 mediaListAdapter = new jf.d_2(mediaAdapter, 6);
        List media = shortsFeedFields.media;
        // A null media list is written with O0 instead of going through the list adapter.
        if (media == null) {
            writer.O0();
        } else {
            mediaListAdapter.n(writer, scalarAdapters, media);
        }
        writer.a0("user");
        // user is always passed to its adapter, whether or not it is present.
        b8.c_2.a(UserJsonAdapter.INSTANCE).n(writer, scalarAdapters, shortsFeedFields.user);
    }
}
