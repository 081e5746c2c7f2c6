package live.vync.features.messaging.database;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 inserts the entity and any other kind updates it. obj must be a SQLiteConnection, or the cast
 * throws.
 */
public final class ConversationDaoCall implements Function1 {
    public final int kind;
    public final ConversationDao_Impl dao;
    public final ConversationEntity entity;

    public ConversationDaoCall(ConversationDao_Impl conversationDao_Impl, ConversationEntity conversationEntity,  int i) {
        this.kind = i;
        this.dao = conversationDao_Impl;
        this.entity = conversationEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ConversationDao_Impl.runInsertConversation(this.dao, this.entity, (SQLiteConnection) obj);
            default:
                return ConversationDao_Impl.runUpdateConversation(this.dao, this.entity, (SQLiteConnection) obj);
        }
    }
}
