/*
 * Captures a string, a list and a WorkSpecDao_Impl and passes them in that order, followed by the
 * connection. Kind 0 goes to WorkSpecDao_Impl.K, kind 1 to L and any other kind to M.
 */
package androidx.work.impl.model;

import java.util.List;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class i_2 implements Function1 {
    public final int a;
    public final String b;
    public final List c;
    public final WorkSpecDao_Impl d;

    public i_2(String str, List list, WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.a = i;
        this.b = str;
        this.c = list;
        this.d = workSpecDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return WorkSpecDao_Impl.K(this.b, this.c, this.d, (SQLiteConnection) obj);
            case 1:
                return WorkSpecDao_Impl.L(this.b, this.c, this.d, (SQLiteConnection) obj);
            default:
                return WorkSpecDao_Impl.M(this.b, this.c, this.d, (SQLiteConnection) obj);
        }
    }
}
