/*
 * Captures an int and passes it with a connection to WorkSpecDao_Impl.g for kind 0 or to
 * WorkSpecDao_Impl.C for any other kind; the constructor takes the int first, then the kind.
 */
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class g_2 implements Function1 {
    public final int a;
    public final int b;

    public g_2(int i, int i2) {
        this.a = i2;
        this.b = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return WorkSpecDao_Impl.g(this.b, (SQLiteConnection) obj);
            default:
                return WorkSpecDao_Impl.C(this.b, (SQLiteConnection) obj);
        }
    }
}
