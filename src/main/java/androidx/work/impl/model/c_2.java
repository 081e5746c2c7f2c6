/*
 * Binds a string, a database and a RawWorkInfoDao_Impl into a connection callback. Kind 0 calls d,
 * kind 1 calls b and every other kind calls c on RawWorkInfoDao_Impl, passing the three captured
 * values in constructor order followed by the connection.
 */
package androidx.work.impl.model;

import androidx.room.c1_2;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    public final int a;
    public final String b;
    public final c1_2 c;
    public final RawWorkInfoDao_Impl d;

    public c_2(String str, c1_2 database, RawWorkInfoDao_Impl rawWorkInfoDao_Impl, int i) {
        this.a = i;
        this.b = str;
        this.c = database;
        this.d = rawWorkInfoDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return RawWorkInfoDao_Impl.d(this.b, this.c, this.d, (SQLiteConnection) obj);
            case 1:
                return RawWorkInfoDao_Impl.b(this.b, this.c, this.d, (SQLiteConnection) obj);
            default:
                return RawWorkInfoDao_Impl.c(this.b, this.c, this.d, (SQLiteConnection) obj);
        }
    }
}
