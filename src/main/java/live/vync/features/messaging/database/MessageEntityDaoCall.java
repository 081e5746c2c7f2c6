/*
 * Defers one write of a MessageEntity until a SQLite connection is supplied. Kind 0 updates it,
 * kind 1 upserts it and any other kind inserts it, each through a static MessageDao_Impl helper
 * given the dao, the entity and the connection.
 */
package live.vync.features.messaging.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

public final class MessageEntityDaoCall implements Function1 {
    public final int kind;
    public final MessageDao_Impl dao;
    public final MessageEntity entity;

    public MessageEntityDaoCall(MessageDao_Impl messageDao_Impl, MessageEntity messageEntity,  int i) {
        this.kind = i;
        this.dao = messageDao_Impl;
        this.entity = messageEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return MessageDao_Impl.runUpdateMessage(this.dao, this.entity, (SQLiteConnection) obj);
            case 1:
                return MessageDao_Impl.runUpsertMessage(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return MessageDao_Impl.runInsertMessage(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
