package app.feed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PollDetailAdapter implements b8.a_2 {
    public static final PollDetailAdapter INSTANCE = new PollDetailAdapter();
    /**
     * reader.L0 returns a position in this list, and the switch in m keys on it. Inserting or
     * reordering names shifts every case.
     */
    public static final List FIELD_NAMES = CollectionsKt.listOf((Object[]) new String[]{"id", "question", "allowMultiple", "expiresAt", "isActive", "totalVotes", "updatedAt", "userHasVoted", "userVotedOptionId", "options"});

    @Override
    public final Object m(f8.e_2 reader, b8.j_2 context) {
        String id = null;
        String question = null;
        String expiresAt = null;
        String userVotedOptionId = null;
        String updatedAt = null;
        Integer totalVotes = null;
        Boolean allowMultiple = null;
        List options = null;
        Boolean isActive = null;
        Boolean userHasVoted = null;
        // Reads until L0 yields an index outside 0–9. A repeated key overwrites the earlier value,
        // and a key never seen leaves its field null.
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    id = (String) b8.c_2.a.m(reader, context);
                    break;
                case 1:
                    question = (String) b8.c_2.d.m(reader, context);
                    break;
                case 2:
                    allowMultiple = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 3:
                    expiresAt = (String) b8.c_2.d.m(reader, context);
                    break;
                case 4:
                    isActive = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 5:
                    totalVotes = (Integer) b8.c_2.f.m(reader, context);
                    break;
                case 6:
                    updatedAt = (String) b8.c_2.d.m(reader, context);
                    break;
                case 7:
                    userHasVoted = (Boolean) b8.c_2.g.m(reader, context);
                    break;
                case 8:
                    userVotedOptionId = (String) b8.c_2.d.m(reader, context);
                    break;
                case 9:
                    // The null token is consumed here, so the list adapter only sees a present
                    // array. An absent key and an explicit null both end as null options.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        options = null;
                    } else {
                        options = (List) new jf.d_2(b8.c_2.a(FeedError.variant), 6).m(reader, context);
                    }
                    break;
                default:
                    // id is the only required field. Without it, ab.d_2.B is called, and the throw
                    // stops the method even if that call returns.
                    if (id != null) {
                        return new PollV1(id, question, options, allowMultiple, expiresAt, isActive, totalVotes, updatedAt, userHasVoted, userVotedOptionId);
                    }
                    ab.d_2.B(reader, "id");
                    throw null;
            }
        }
    }

    @Override
    public final void n(f8.f_2 writer, b8.j_2 context, Object o) {
        PollV1 value = (PollV1) o;
        writer.a0("id");
        b8.c_2.a.n(writer, context, value.id);
        writer.a0("question");
        b8.c_2.d.n(writer, context, value.question);
        writer.a0("allowMultiple");
        b8.c_2.g.n(writer, context, value.allowMultiple);
        writer.a0("expiresAt");
        b8.c_2.d.n(writer, context, value.expiresAt);
        writer.a0("isActive");
        b8.c_2.g.n(writer, context, value.isActive);
        writer.a0("totalVotes");
        b8.c_2.f.n(writer, context, value.totalVotes);
        writer.a0("updatedAt");
        b8.c_2.d.n(writer, context, value.updatedAt);
        writer.a0("userHasVoted");
        b8.c_2.g.n(writer, context, value.userHasVoted);
        writer.a0("userVotedOptionId");
        b8.c_2.d.n(writer, context, value.userVotedOptionId);
        writer.a0("options");
        List list = value.options;
        if (list == null) {
            // A null list is written with O0() instead of going through the list adapter,
            // mirroring the NULL check on read.
            writer.O0();
        } else {
            new jf.d_2(b8.c_2.a(FeedError.variant), 6).n(writer, context, list);
        }
    }
}
