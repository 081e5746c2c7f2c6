/*
 * Captures a string and a WorkSpecDao_Impl and passes both with a connection to one
 * WorkSpecDao_Impl static method chosen by kind: 0 to N, 1 to G, 2 to Q, 3 to P, 4 to J, 5 to m,
 * and any other kind to S.
 */
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class h_2 implements Function1 {
    public final int a;
    public final String b;
    public final WorkSpecDao_Impl c;

    /**
     * Kind comes last among the arguments and fixes the method for this instance.
     */
    public h_2(String str, WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.a = i;
        this.b = str;
        this.c = workSpecDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return WorkSpecDao_Impl.N(this.b, this.c, (SQLiteConnection) obj);
            case 1:
                return WorkSpecDao_Impl.G(this.b, this.c, (SQLiteConnection) obj);
            case 2:
                return WorkSpecDao_Impl.Q(this.b, this.c, (SQLiteConnection) obj);
            case 3:
                return WorkSpecDao_Impl.P(this.b, this.c, (SQLiteConnection) obj);
            case 4:
                return WorkSpecDao_Impl.J(this.b, this.c, (SQLiteConnection) obj);
            case 5:
                return WorkSpecDao_Impl.m(this.b, this.c, (SQLiteConnection) obj);
            default:
                return WorkSpecDao_Impl.S(this.b, this.c, (SQLiteConnection) obj);
        }
    }
}
