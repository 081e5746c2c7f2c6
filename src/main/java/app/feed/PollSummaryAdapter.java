package app.feed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Same key set as PollDetailAdapter, but options use PollAnswerJsonAdapter and the result is a
 * Poll2. The two FIELD_NAMES lists are separate, so a key change in one does not carry over to the
 * other.
 */
public final class PollSummaryAdapter implements b8.a_2 {
    public static final PollSummaryAdapter INSTANCE = new PollSummaryAdapter();
    /**
     * Index order is the contract with the switch in m. Position 9 must stay options for the list
     * branch to run.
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
        // Keys are taken until L0 returns something outside 0–9. Repeated keys overwrite earlier
        // values, and missing ones stay null.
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
                    // Consuming the NULL token here means PollAnswerJsonAdapter is never handed a
                    // null, so an explicit null and an absent key both leave options null.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        options = null;
                    } else {
                        options = (List) new jf.d_2(b8.c_2.a(PollAnswerJsonAdapter.INSTANCE), 6).m(reader, context);
                    }
                    break;
                default:
                    // Only id is enforced. A missing id goes to ab.d_2.B, and throw null stops
                    // execution if that call returns.
                    if (id != null) {
                        return new Poll2(id, question, options, allowMultiple, expiresAt, isActive, totalVotes, updatedAt, userHasVoted, userVotedOptionId);
                    }
                    ab.d_2.B(reader, "id");
                    throw null;
            }
        }
    }

    @Override
    public final void n(f8.f_2 writer, b8.j_2 context, Object o) {
        Poll2 value = (Poll2) o;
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
        // A null options list is written as O0() instead of being passed to the list adapter.
        if (list == null) {
            writer.O0();
        } else {
            new jf.d_2(b8.c_2.a(PollAnswerJsonAdapter.INSTANCE), 6).n(writer, context, list);
        }
    }
}
