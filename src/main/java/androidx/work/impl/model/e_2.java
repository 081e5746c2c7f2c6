/*
 * Captures a string and an int and passes both with a connection to one of four query methods
 * chosen by kind: 0 to SystemIdInfoDao_Impl.d, 1 to WorkSpecDao_Impl.f, 2 to WorkSpecDao_Impl.A,
 * and any other to a conversation DAO.
 */
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import live.vync.features.messaging.database.ConversationDao_Impl;

public final class e_2 implements Function1 {
    public final int a;
    public final int b;
    public final String c;

    public e_2(String str, int i, int i2) {
        this.a = i2;
        this.c = str;
        this.b = i;
    }

    /**
     * Shortcut constructor that fixes kind 1 and takes the int before the string.
     */
    public e_2(int i, String str) {
        this.a = 1;
        this.b = i;
        this.c = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return SystemIdInfoDao_Impl.d(this.c, this.b, (SQLiteConnection) obj);
            case 1:
                return WorkSpecDao_Impl.f(this.c, this.b, (SQLiteConnection) obj);
            case 2:
                return WorkSpecDao_Impl.A(this.c, this.b, (SQLiteConnection) obj);
            default:
                return ConversationDao_Impl.queryWithSqlAndArgument(this.c, this.b, (SQLiteConnection) obj);
        }
    }
}
