/*
 * Binds outbox rows into SQLite insert statements for Room, in one of two modes fixed at
 * construction. The constructor that takes a dao sets variant 0 for send rows, and the no-argument
 * one sets variant 1 for file rows. createQuery() returns the matching INSERT OR REPLACE text and
 * bind() fills its placeholders, so both switches must keep the same variant numbering and column
 * order.
 */
package live.vync.core.outbox.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import kotlin.NoWhenBranchMatchedException;

public final class OutboxSendInsertAdapter extends EntityInsertAdapter {
    // 0 binds OutboxSendEntity rows, 1 binds OutboxFileEntity rows.
    public final int variant;

    public OutboxSendInsertAdapter(OutboxDao_Impl dao) {
        super();
        variant = 0;
    }

    public OutboxSendInsertAdapter() {
        super();
        variant = 1;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object item) {
        // Positions are 1-based and follow the column list of the query for the same variant;
        // moving a column in one place but not the other puts values in the wrong columns.
        switch (variant) {
            case 0:
                {
                    OutboxSendEntity entity = (OutboxSendEntity) item;
                    statement.bindText(1, entity.getId());
                    statement.bindText(2, entity.getOwnerUserId());
                    OutboxChannel kind = entity.getKind();
                    String kindName;
                    // The ordinal indexes a table of case numbers: ordinal 0 reads 1 and becomes
                    // CHAT, ordinal 1 reads 2 and becomes FEED, and a slot holding 0 falls to the
                    // default branch.
                    switch (OutboxSwitchMappings.$EnumSwitchMapping$0[kind.ordinal()]) {
                        case 1:
                            kindName = "CHAT";
                            break;
                        case 2:
                            kindName = "FEED";
                            break;
                        // Any other case number is an enum constant the switch does not know.
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    // The kind is stored as name text, not as an ordinal.
                    statement.bindText(3, kindName);
                    statement.bindText(4, entity.getTarget());
                    statement.bindText(5, entity.getPayloadJson());
                    statement.bindText(6, OutboxDao_Impl.statusToString(entity.getState()));
                    statement.bindLong(7, entity.getAttempt());
                    String lastError = entity.getLastError();
                    // A null lastError becomes SQL NULL instead of going to bindText.
                    if (lastError == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindText(8, lastError);
                    }
                    statement.bindLong(9, entity.getCreatedAt());
                    return;
                }
            // Any variant other than 0 binds file rows.
            default:
                {
                    OutboxFileEntity entity = (OutboxFileEntity) item;
                    statement.bindText(1, entity.getSendId());
                    statement.bindLong(2, entity.getIndex());
                    statement.bindText(3, entity.getStagedPath());
                    statement.bindText(4, entity.getFileType());
                    statement.bindText(5, entity.getContentType());
                    statement.bindText(6, entity.getDisplayName());
                    statement.bindLong(7, entity.getBytesTotal());
                    String assetId = entity.getAssetId();
                    // assetId, key and cdnUrl may each be null and then bind as SQL NULL.
                    if (assetId == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindText(8, assetId);
                    }
                    String key = entity.getKey();
                    if (key == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindText(9, key);
                    }
                    String cdnUrl = entity.getCdnUrl();
                    if (cdnUrl == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindText(10, cdnUrl);
                    }
                    return;
                }
        }
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                // OR REPLACE makes SQLite delete any existing row that conflicts on a unique or
                // primary key before it inserts the new one.
                return "INSERT OR REPLACE INTO `outbox_send` (`id`,`ownerUserId`,`kind`,`target`,`payloadJson`,`state`,`attempt`,`lastError`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                // `index` is backquoted because INDEX is an SQL keyword.
                return "INSERT OR REPLACE INTO `outbox_file` (`sendId`,`index`,`stagedPath`,`fileType`,`contentType`,`displayName`,`bytesTotal`,`assetId`,`key`,`cdnUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
