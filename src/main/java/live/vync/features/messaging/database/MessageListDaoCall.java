/*
 * Defers a batch write of a list until a SQLite connection is supplied: kind 0 inserts the list
 * and any other kind upserts it.
 */
package live.vync.features.messaging.database;

import androidx.sqlite.SQLiteConnection;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MessageListDaoCall implements Function1 {
    public final int kind;
    public final MessageDao_Impl dao;
    /**
     * Passed whole to the batch helper, with no copy made here.
     */
    public final List ids;

    public MessageListDaoCall(MessageDao_Impl messageDao_Impl, List list,  int i) {
        this.kind = i;
        this.dao = messageDao_Impl;
        this.ids = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MessageDao_Impl.runInsertMessages(this.dao, this.ids, (SQLiteConnection) obj);
            default:
                return MessageDao_Impl.runUpsertMessages(this.dao, this.ids, (SQLiteConnection) obj);
        }
    }
}
