/*
 * Captures a WorkSpecDao_Impl and a WorkSpec and passes both with a connection to
 * WorkSpecDao_Impl.b for kind 0 or to WorkSpecDao_Impl.t for any other kind.
 */
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class j_2 implements Function1 {
    public final int a;
    public final WorkSpecDao_Impl b;
    public final WorkSpec c;

    public j_2(WorkSpecDao_Impl workSpecDao_Impl, WorkSpec workSpec, int i) {
        this.a = i;
        this.b = workSpecDao_Impl;
        this.c = workSpec;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return WorkSpecDao_Impl.b(this.b, this.c, (SQLiteConnection) obj);
            default:
                return WorkSpecDao_Impl.t(this.b, this.c, (SQLiteConnection) obj);
        }
    }
}
