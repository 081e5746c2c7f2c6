package app.feed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Reads and writes a PollDetail. The nested options list is read and written through
 * ChoiceAdapter.
 */
public final class PollAdapter implements b8.a_2 {

    public static final PollAdapter INSTANCE = new PollAdapter();
    /**
     * Each name's position in this list is its case number in m, so keep the two in step. n writes
     * the names in this same order.
     */
    public static final List fieldNames = CollectionsKt.listOf(new String[]{"id", "question", "allowMultiple", "expiresAt", "isActive", "totalVotes", "updatedAt", "userHasVoted", "userVotedOptionId", "options"});

    @Override
    public final Object m(f8.e_2 reader, b8.j_2 context) {
        String question = null;
        Boolean allowMultiple = null;
        String expiresDate = null;
        Boolean isActive = null;
        Integer totalVotes = null;
        String updatedDate = null;
        Boolean userHasVoted = null;
        String votedOptionId = null;
        List options = null;
        String id = null;
        while (true) {
            switch(reader.L0(fieldNames)) {
                case 0:
                    b8.b_2 nonNullString = b8.c_2.a;
                    id = reader.nextString();
                    // Throws NullPointerException if nextString returned null, so once id is set
                    // it is never null.
                    id.getClass();
                    break;
                case 1:
                    b8.t_2 nullableString2 = b8.c_2.d;
                    question = (String) nullableString2.m(reader, context);
                    break;
                case 2:
                    b8.t_2 nullableBoolean = b8.c_2.g;
                    allowMultiple = (Boolean) nullableBoolean.m(reader, context);
                    break;
                case 3:
                    b8.t_2 nullableString3 = b8.c_2.d;
                    expiresDate = (String) nullableString3.m(reader, context);
                    break;
                case 4:
                    b8.t_2 nullableBoolean2 = b8.c_2.g;
                    isActive = (Boolean) nullableBoolean2.m(reader, context);
                    break;
                case 5:
                    b8.t_2 nullableInt = b8.c_2.f;
                    totalVotes = (Integer) nullableInt.m(reader, context);
                    break;
                case 6:
                    b8.t_2 nullableString4 = b8.c_2.d;
                    updatedDate = (String) nullableString4.m(reader, context);
                    break;
                case 7:
                    b8.t_2 nullableBoolean3 = b8.c_2.g;
                    userHasVoted = (Boolean) nullableBoolean3.m(reader, context);
                    break;
                case 8:
                    b8.t_2 nullableString5 = b8.c_2.d;
                    votedOptionId = (String) nullableString5.m(reader, context);
                    break;
                case 9:
                    b8.u_2 optionsAdapter = b8.c_2.a(ChoiceAdapter.INSTANCE);
                    jf.d_2 optionsAdapterNullSafe = new jf.d_2(optionsAdapter, 6);
                    // A null "options" value is skipped here and leaves options null, so the
                    // ChoiceAdapter list wrapper only receives present values.
                    if (reader.peek() == f8.d_2.NULL) {
                        reader.skipValue();
                        options = (List) null;
                        break;
                    } else {
                        options = (List) optionsAdapterNullSafe.m(reader, context);
                        break;
                    }
                default:
                    if (id == null) {
                        // required field was absent
                        ab.d_2.B(reader, "id");
                        // Raises NullPointerException if B returns, so a missing id never yields a
                        // PollDetail.
                        throw null;
                    }
                    // options is the third constructor argument even though it is the last key
                    // read. Keep that position when changing PollDetail.
                    return new PollDetail(id, question, options, allowMultiple, expiresDate, isActive, totalVotes, updatedDate, userHasVoted, votedOptionId);
            }
        }
    }

    @Override
    public final void n(f8.f_2 writer, b8.j_2 context, Object value) {
        PollDetail poll = (PollDetail) value;
        writer.a0("id");
        b8.b_2 nonNullString = b8.c_2.a;
        writer.n0(poll.id);
        writer.a0("question");
        b8.t_2 nullableString = b8.c_2.d;
        nullableString.n(writer, context, poll.question);
        writer.a0("allowMultiple");
        b8.t_2 nullableBoolean = b8.c_2.g;
        nullableBoolean.n(writer, context, poll.allowMultiple);
        writer.a0("expiresAt");
        b8.t_2 nullableString2 = b8.c_2.d;
        nullableString2.n(writer, context, poll.expiresDate);
        writer.a0("isActive");
        b8.t_2 nullableBoolean2 = b8.c_2.g;
        nullableBoolean2.n(writer, context, poll.isActive);
        writer.a0("totalVotes");
        b8.t_2 nullableInt = b8.c_2.f;
        nullableInt.n(writer, context, poll.totalVotes);
        writer.a0("updatedAt");
        b8.t_2 nullableString3 = b8.c_2.d;
        nullableString3.n(writer, context, poll.updatedDate);
        writer.a0("userHasVoted");
        b8.t_2 nullableBoolean3 = b8.c_2.g;
        nullableBoolean3.n(writer, context, poll.userHasVoted);
        writer.a0("userVotedOptionId");
        b8.t_2 nullableString4 = b8.c_2.d;
        nullableString4.n(writer, context, poll.votedOptionId);
        writer.a0("options");
        b8.u_2 optionsAdapter = b8.c_2.a(ChoiceAdapter.INSTANCE);
        jf.d_2 optionsAdapterNullSafe = new jf.d_2(optionsAdapter, 6);
        List options = poll.options;
        // A null list takes the O0 branch, so the wrapped adapter never receives null.
        if (options == null) {
            writer.O0();
        } else {
            optionsAdapterNullSafe.n(writer, context, options);
        }
    }
}
