/*
 * Binds a RawWorkInfoDao_Impl and a DaoContinuation to a row-cursor callback. Kind 0 calls
 * RawWorkInfoDao_Impl.e and every other kind calls RawWorkInfoDao_Impl.a, each with the DAO, the
 * continuation and the cursor passed in.
 */
package androidx.work.impl.model;

import cursor.RowCursor;
import dao.DaoContinuation;
import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    public final int a;
    public final RawWorkInfoDao_Impl b;
    public final DaoContinuation c;

    public b_2(RawWorkInfoDao_Impl rawWorkInfoDao_Impl, DaoContinuation daoContinuation, int i) {
        this.a = i;
        this.b = rawWorkInfoDao_Impl;
        this.c = daoContinuation;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return RawWorkInfoDao_Impl.e(this.b, this.c, (RowCursor) obj);
            default:
                return RawWorkInfoDao_Impl.a(this.b, this.c, (RowCursor) obj);
        }
    }
}
