package app.api.adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.social.FollowUserResult;

/** JSON adapter for {@link FollowUserResult}. */
public final class MutationResultAdapter implements b8.a_2 {
    public static final MutationResultAdapter INSTANCE = new MutationResultAdapter();

    /**
     * The case labels in m are positions in this list, so reordering or inserting a name means
     * renumbering the cases.
     */
    public static final List<String> FIELD_NAMES = CollectionsKt.listOf(
            "success", "message", "status");

    @Override
    public Object m(f8.e_2 reader, b8.j_2 ctx) {
        Boolean success = null;
        String message = null;
        String status = null;
        while (true) {
            switch (reader.L0(FIELD_NAMES)) {
                case 0:
                    success = reader.nextBoolean();
                    break;
                case 1:
                    message = (String) b8.c_2.d.m(reader, ctx);
                    break;
                case 2:
                    status = (String) b8.c_2.d.m(reader, ctx);
                    break;
                default:
                    // Only success is checked; message and status reach FollowUserResult as null
                    // when absent. If ab.d_2.B returns, the throw null after it raises
                    // NullPointerException.
                    if (success == null) {
                        ab.d_2.B(reader, "success");
                        throw null;
                    }
                    return new FollowUserResult(success, message, status);
            }
        }
    }

    @Override
    public void n(f8.f_2 writer, b8.j_2 ctx, Object v) {
        FollowUserResult result = (FollowUserResult) v;
        writer.a0("success");
        b8.c_2.c.n(writer, ctx, result.success);
        writer.a0("message");
        b8.c_2.d.n(writer, ctx, result.message);
        writer.a0("status");
        b8.c_2.d.n(writer, ctx, result.status);
    }
}
