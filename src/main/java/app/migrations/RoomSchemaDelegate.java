/*
 * Builds, drops and checks the SQLite schema that Room opens for the app. createAllTables runs a
 * fixed list of CREATE TABLE and CREATE INDEX statements and writes to room_master_table the same
 * identity hash that the constructor passes to the base class. dropAllTables removes the same
 * twenty-one tables. onValidateSchema rebuilds the expected TableInfo for each of those tables,
 * one at a time, and compares it with what TableInfo.read finds on the connection. It returns at
 * the first difference. Each table is described three times: in its DDL string, in the drop list
 * and in its expected TableInfo. A column, key position, nullability or index that exists in one
 * place but not in another makes validation fail, so all three must change together.
 */
package app.migrations;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import live.vync.core.database.VyncDatabase_Impl;

/**
 * Open delegate of the database: creates and drops all tables and checks the
 * stored schema against the expected one.
 */
public final class RoomSchemaDelegate extends RoomOpenDelegate {
    /**
     * Generated database implementation that this delegate serves; the shown code uses it only in
     * onOpen, to start invalidation tracking on the opened connection.
     */
    public final VyncDatabase_Impl database;

    /**
     * Holds the database object so that onOpen can reach it later; nothing else is set up here.
     */
    public RoomSchemaDelegate(final VyncDatabase_Impl database) {
        // Room's base delegate takes the schema version, the identity hash and the legacy identity
        // hash, in that order. The first hash is the same literal that createAllTables inserts
        // into room_master_table. Room checks the stored value against these, so changing the
        // schema means changing both places together.
        super(37, "b091a1c0a73bf7331a0e27763ff59348", "aa879df97009700516ecbc964cd7eb2e");
        this.database = database;
    }

    /**
     * Runs the DDL for a fresh database. Every statement uses IF NOT EXISTS, so running it over
     * tables that already exist skips them without error. An existing table is not altered to
     * match, though, and any difference would then show up in onValidateSchema.
     */
    @Override
    public final void createAllTables(final SQLiteConnection connection) {
        // Single-column TEXT key and no index; the matching expected TableInfo has one column at
        // key position 1 and empty key and index sets.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `placeholder` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Rows are unique per (id, ownerUserId) pair, so one id can be stored once for each
        // ownerUserId value. Apart from the two key columns, only displayOrder and updatedAt are
        // NOT NULL, so inserts must always supply those two. Every other column may be left NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `feeds` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `views` INTEGER, `content` TEXT, `title` TEXT, `summary` TEXT, `type` TEXT, `visibility` TEXT, `category` TEXT, `topics` TEXT, `language` TEXT, `tags` TEXT, `mentions` TEXT, `location` TEXT, `isUserAnonymous` INTEGER, `revealAt` TEXT, `isRevealed` INTEGER, `allowComments` INTEGER, `allowReposts` INTEGER, `allowMentions` INTEGER, `allowShares` INTEGER, `allowDownloads` INTEGER, `allowGifts` INTEGER, `giftCoins` INTEGER, `allowLikes` INTEGER, `hasLiked` INTEGER, `hasReposted` INTEGER, `isSaved` INTEGER, `nsfw` INTEGER, `parent` TEXT, `replyTo` TEXT, `sourceUrl` TEXT, `attachmentUrls` TEXT, `readingTime` INTEGER, `publishedAt` TEXT, `expiresAt` TEXT, `metadata` TEXT, `userId` TEXT, `user` TEXT, `media` TEXT, `poll` TEXT, `communityId` TEXT, `communityDetails` TEXT, `likes` INTEGER, `saves` INTEGER, `reposts` INTEGER, `quotes` INTEGER, `shares` INTEGER, `isEdited` INTEGER, `createdAt` TEXT, `comments` INTEGER, `isDeleted` INTEGER, `isArchived` INTEGER, `isHidden` INTEGER, `isPinned` INTEGER, `parentFeedId` TEXT, `feedType` TEXT, `displayOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // Index names follow index_<table>_<columns>. onValidateSchema expects exactly these names
        // and column lists, so renaming an index here without renaming it there fails validation.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_feeds_ownerUserId` ON `feeds` (`ownerUserId`)");
        // Composite index in the column order feedType then isDeleted. The expected Index lists
        // the columns in that same order, so reordering either side causes a mismatch.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_feeds_feedType_isDeleted` ON `feeds` (`feedType`, `isDeleted`)");
        // userId is indexed separately from the key; it is nullable in this table, and the index
        // still covers rows where it is NULL.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_feeds_userId` ON `feeds` (`userId`)");
        // Same (id, ownerUserId) key shape as feeds. feedId and userId are NOT NULL but outside
        // the key, so validation gives them true with position 0. The snake_case user_name_display
        // column must be spelled the same way in the expected column map.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `comments` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `feedId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userDetails` TEXT, `username` TEXT, `user_name_display` TEXT, `userProfilePic` TEXT, `content` TEXT, `parentId` TEXT, `likesCount` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `hasMedia` INTEGER NOT NULL, `media` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `hasLiked` INTEGER NOT NULL, `replies` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // Only ownerUserId is indexed in comments; lookups on feedId or parentId have no dedicated
        // index in this schema.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_comments_ownerUserId` ON `comments` (`ownerUserId`)");
        // emailVerified and cachedAt are the only NOT NULL columns outside the key; all other
        // profile columns accept NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `email` TEXT, `dateOfBirth` TEXT, `accountStatus` TEXT, `avatarUrl` TEXT, `coverUrl` TEXT, `bio` TEXT, `dateOfBirthAlt` TEXT, `emailVerified` INTEGER NOT NULL, `followersCount` INTEGER, `followingCount` INTEGER, `fullName` TEXT, `gender` TEXT, `birthday` TEXT, `isVerified` INTEGER, `location` TEXT, `isPrivate` INTEGER, `language` TEXT, `phoneNumber` TEXT, `isPhoneVerified` INTEGER, `timezone` TEXT, `website` TEXT, `postsCount` INTEGER, `role` TEXT, `username` TEXT, `isFollowed` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `verificationBadges` TEXT, `gifterLevel` INTEGER, `gifterBadgeTier` INTEGER, `hostLevel` INTEGER, `hostBadgeTier` INTEGER, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // Matches the single Index that validation expects for users.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_users_ownerUserId` ON `users` (`ownerUserId`)");
        // Three-column key in the order id, userId, ownerUserId. Validation assigns key positions
        // 1, 2 and 3 in that order, so the positions must be renumbered if the PRIMARY KEY clause
        // is reordered.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `communities` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `slug` TEXT, `shortName` TEXT, `image` TEXT, `followersCount` INTEGER, `isFollowed` INTEGER, `isOwner` INTEGER, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`, `ownerUserId`))");
        // userId is the second key column. A lookup on userId alone cannot use the key's own
        // index, which starts with id, so it gets this separate index.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_communities_userId` ON `communities` (`userId`)");
        // Second index on communities; validation expects both this one and the userId index, and
        // no more.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_communities_ownerUserId` ON `communities` (`ownerUserId`)");
        // Many columns here are NOT NULL, among them recipientId, recipientUsername, verb, level,
        // unread, createdAt, updatedAt, actorCount, isAggregated and message. An insert that
        // leaves any of them null is rejected by SQLite.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientUsername` TEXT NOT NULL, `actorId` TEXT, `actorUsername` TEXT, `actorFullName` TEXT, `actorAvatarUrl` TEXT, `actorIsVerified` INTEGER NOT NULL, `actorIsPrivate` INTEGER NOT NULL, `verb` TEXT NOT NULL, `description` TEXT, `targetId` TEXT, `targetType` TEXT, `targetDisplayText` TEXT, `actionObjectId` TEXT, `actionObjectType` TEXT, `actionObjectDisplayText` TEXT, `level` TEXT NOT NULL, `unread` INTEGER NOT NULL, `readAt` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `actorCount` INTEGER NOT NULL, `isAggregated` INTEGER NOT NULL, `message` TEXT NOT NULL, `recentActors` TEXT, `actionObjectInfo` TEXT, `extraData` TEXT, `notificationData` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // The one index expected for notifications.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_notifications_ownerUserId` ON `notifications` (`ownerUserId`)");
        // sessionId, keyVersion and replyToSnapshot come after cachedAt both here and in the
        // expected column map. They are nullable, so existing rows can hold NULL in them.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `encryptedContent` TEXT NOT NULL, `messageType` TEXT NOT NULL, `status` TEXT, `metadata` TEXT, `encryptionIv` TEXT, `encryptionPublicKey` TEXT, `encryptionMessageNumber` INTEGER, `replyToId` TEXT, `isEdited` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `senderUsername` TEXT NOT NULL, `senderFullName` TEXT NOT NULL, `senderAvatarUrl` TEXT, `senderIsVerified` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, `sessionId` TEXT, `keyVersion` INTEGER, `replyToSnapshot` TEXT, PRIMARY KEY(`id`, `ownerUserId`))");
        // Only ownerUserId is indexed; conversationId, although NOT NULL, has no index of its own.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_messages_ownerUserId` ON `messages` (`ownerUserId`)");
        // Flags such as isActive, isPinned, isMuted, isArchived, autoDeleteMessages, allowCalls
        // and requestedByMe are NOT NULL INTEGER columns. Inserts must give each a value, because
        // none has a DEFAULT.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `conversationType` TEXT NOT NULL, `name` TEXT, `iconUrl` TEXT, `isActive` INTEGER NOT NULL, `lastMessageContent` TEXT, `lastMessageType` TEXT, `lastMessageSenderId` TEXT, `lastMessageSenderUsername` TEXT, `lastMessageSenderFullName` TEXT, `lastMessageCreatedAt` TEXT, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `notificationPreference` TEXT NOT NULL, `autoDeleteMessages` INTEGER NOT NULL, `allowCalls` INTEGER NOT NULL, `participantsJson` TEXT, `unreadCount` INTEGER NOT NULL, `lastMentionAt` TEXT, `lastMentionMessageId` TEXT, `requestState` TEXT, `requestedByMe` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // The single index validation expects for conversations.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_conversations_ownerUserId` ON `conversations` (`ownerUserId`)");
        // All six columns are NOT NULL; the key is the usual (id, ownerUserId) pair.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `message_reactions` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `reactionType` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // Matches the one Index added for message_reactions during validation.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_message_reactions_ownerUserId` ON `message_reactions` (`ownerUserId`)");
        // The id is an INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert
        // leaves it NULL. AUTOINCREMENT also keeps SQLite from reusing ids of deleted rows.
        // ownerUserId is NOT NULL here but not part of the key, so validation gives it position 0.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `read_receipts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerUserId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `readAt` TEXT NOT NULL)");
        // ownerUserId is indexed even though it is outside the key.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_read_receipts_ownerUserId` ON `read_receipts` (`ownerUserId`)");
        // No ownerUserId column and no index; ids come from AUTOINCREMENT as in read_receipts.
        // endTime is the only nullable column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `duration` INTEGER NOT NULL, `date` TEXT NOT NULL, `hour` INTEGER NOT NULL, `dayOfWeek` INTEGER NOT NULL, `isDndTime` INTEGER NOT NULL)");
        // The key is a plain INTEGER id without AUTOINCREMENT, so callers supply the id. A row
        // inserted with the same id conflicts with the existing one.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `dnd_settings` (`id` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `startHour` INTEGER NOT NULL, `startMinute` INTEGER NOT NULL, `endHour` INTEGER NOT NULL, `endMinute` INTEGER NOT NULL, `activeDays` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The payload is held as one NOT NULL TEXT column next to a NOT NULL lastUpdated INTEGER,
        // keyed by (id, ownerUserId).
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `rewards_summary_cache` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `dataJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // Expected index for rewards_summary_cache.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_rewards_summary_cache_ownerUserId` ON `rewards_summary_cache` (`ownerUserId`)");
        // Keyed by (period, ownerUserId); period is key position 1 in validation.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `leaderboard_cache` (`period` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `leaderboardsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`period`, `ownerUserId`))");
        // Expected index for leaderboard_cache.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_leaderboard_cache_ownerUserId` ON `leaderboard_cache` (`ownerUserId`)");
        // Keyed by (leaderboardId, ownerUserId), with a NOT NULL JSON text column and a
        // lastUpdated stamp.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `leaderboard_entries_cache` (`leaderboardId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `entriesJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`leaderboardId`, `ownerUserId`))");
        // Expected index for leaderboard_entries_cache.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_leaderboard_entries_cache_ownerUserId` ON `leaderboard_entries_cache` (`ownerUserId`)");
        // Keyed by (feedKey, ownerUserId); all four columns are NOT NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `reward_catalog_cache` (`feedKey` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `itemsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`feedKey`, `ownerUserId`))");
        // Expected index for reward_catalog_cache.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_reward_catalog_cache_ownerUserId` ON `reward_catalog_cache` (`ownerUserId`)");
        // Same four-column shape as rewards_summary_cache, with boostsJson holding the payload.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `my_boosts_cache` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `boostsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // Expected index for my_boosts_cache.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_my_boosts_cache_ownerUserId` ON `my_boosts_cache` (`ownerUserId`)");
        // One row per (messageId, ownerUserId). playedFully and lastPositionSeconds are NOT NULL
        // INTEGER columns, so every row needs both.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `voice_playback_state` (`messageId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `playedFully` INTEGER NOT NULL, `lastPositionSeconds` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `ownerUserId`))");
        // Expected index for voice_playback_state.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_voice_playback_state_ownerUserId` ON `voice_playback_state` (`ownerUserId`)");
        // The key is id alone, unlike most tables here, so an id may appear only once whatever its
        // ownerUserId is. lastError is the only nullable column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `outbox_send` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `kind` TEXT NOT NULL, `target` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `state` TEXT NOT NULL, `attempt` INTEGER NOT NULL, `lastError` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ownerUserId sits outside the key in this table, so this index is the only indexed path
        // for lookups by it.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_outbox_send_ownerUserId` ON `outbox_send` (`ownerUserId`)");
        // Second index on outbox_send, on state; validation expects both indices.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_outbox_send_state` ON `outbox_send` (`state`)");
        // index is an SQL keyword, so it must stay backtick-quoted in every statement that names
        // it. The key (sendId, index) allows one row per position within each sendId.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `outbox_file` (`sendId` TEXT NOT NULL, `index` INTEGER NOT NULL, `stagedPath` TEXT NOT NULL, `fileType` TEXT NOT NULL, `contentType` TEXT NOT NULL, `displayName` TEXT NOT NULL, `bytesTotal` INTEGER NOT NULL, `assetId` TEXT, `key` TEXT, `cdnUrl` TEXT, PRIMARY KEY(`sendId`, `index`))");
        // sendId is the first key column. Validation still expects this separately named index and
        // would fail without it.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_outbox_file_sendId` ON `outbox_file` (`sendId`)");
        // The key starts with ownerUserId, then conversationId, so at most one draft row exists
        // per pair. No separate index is created, and validation expects an empty index set.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `message_drafts` (`ownerUserId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `text` TEXT NOT NULL, `replyToMessageId` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`ownerUserId`, `conversationId`))");
        // Room's bookkeeping table. It is created here with the user tables but is not in the
        // dropAllTables list.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 leaves exactly one row, overwriting any earlier
        // hash. The literal must stay equal to the identity hash passed to the constructor.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b091a1c0a73bf7331a0e27763ff59348')");
    }

    /**
     * Drops the same twenty-one user tables that createAllTables creates. No table declares
     * foreign keys, so the drop order does not matter. IF EXISTS makes a missing table a no-op
     * rather than an error.
     */
    @Override
    public final void dropAllTables(final SQLiteConnection connection) {
        // Each table added to createAllTables needs a matching drop here. Otherwise it would
        // survive a drop-and-recreate cycle with its old shape.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `placeholder`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `feeds`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `comments`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `users`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `communities`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `notifications`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `messages`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `conversations`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `message_reactions`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `read_receipts`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_usage`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `dnd_settings`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `rewards_summary_cache`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `leaderboard_cache`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `leaderboard_entries_cache`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `reward_catalog_cache`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `my_boosts_cache`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `voice_playback_state`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `outbox_send`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `outbox_file`");
        // room_master_table is not dropped here; createAllTables rewrites its single row
        // afterwards anyway.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `message_drafts`");
    }

    /**
     * Nothing extra runs after creation; the tables and the identity row all come from
     * createAllTables.
     */
    @Override
    public final void onCreate(final SQLiteConnection connection) {
    }

    /**
     * Called when a connection is opened; the only work is starting the database's invalidation
     * tracker on it.
     */
    @Override
    public final void onOpen(final SQLiteConnection connection) {
        // Passes this connection into the database object so that its invalidation tracker can set
        // itself up on the same connection.
        this.database.initInvalidationTracker(connection);
    }

    /**
     * No post-migration work; any checking after migration happens in onValidateSchema.
     */
    @Override
    public final void onPostMigrate(final SQLiteConnection connection) {
    }

    /**
     * Runs before migration steps on the given connection.
     */
    @Override
    public final void onPreMigrate(final SQLiteConnection connection) {
        // Clears FTS triggers before migration steps run on this connection.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * Builds each table's expected TableInfo in the same order as createAllTables, reads the real
     * table with TableInfo.read, and compares them with equals. On the first mismatch it returns
     * an invalid result whose message has the table name, the entity class name in parentheses,
     * and dumps of the expected and found structures. If all twenty-one tables match, it returns a
     * valid result with a null message.
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
        // Column map keyed by column name. Each Column takes the name, declared type, NOT NULL
        // flag, key position, default value and a trailing 1 that marks the column as declared by
        // an entity rather than read from the database. The default is null throughout because no
        // CREATE statement has a DEFAULT clause.
        final LinkedHashMap placeholderColumns = new LinkedHashMap<>();
        // The int after the boolean is the column's position within the primary key, or 0 for
        // a column outside it. Here id is the only key column, so it gets 1. The boolean follows
        // NOT NULL in the CREATE statement.
        placeholderColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Empty because no CREATE statement here has a REFERENCES clause. A foreign key added to
        // the DDL must also be added to this table's set, or validation fails.
        final LinkedHashSet placeholderForeignKeys = new LinkedHashSet<>();
        // placeholder has no CREATE INDEX, so no Index is expected.
        final LinkedHashSet placeholderIndices = new LinkedHashSet<>();
        // Expected structure combining the name, columns, foreign keys and indices built above.
        final TableInfo placeholderExpected = new TableInfo("placeholder", placeholderColumns, placeholderForeignKeys, placeholderIndices);
        // Reads the table's actual columns, foreign keys and indices from the connection for
        // comparison.
        final TableInfo placeholderFound = TableInfo.read(connection, "placeholder");
        // Any difference in columns, key positions, nullability, foreign keys or indices makes
        // equals false and ends validation here, before the later tables are checked.
        if (!placeholderExpected.equals(placeholderFound)) {
            // Message layout is table(entity class), then an Expected block and a Found block,
            // each from the TableInfo's string form, on separate lines.
            return new RoomOpenDelegate.ValidationResult(false, "placeholder(live.vync.core.database.PlaceholderEntity).\n Expected:\n" + placeholderExpected + "\n Found:\n" + placeholderFound);
        }
        // feeds expectation. The order of entries follows the CREATE statement column by column.
        final LinkedHashMap feedsColumns = new LinkedHashMap<>();
        // Position 1 because id is first in PRIMARY KEY(`id`, `ownerUserId`).
        feedsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Position 2 as the second key column. Swapping the columns in the PRIMARY KEY clause
        // would require swapping these positions.
        feedsColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        // Nullable, non-key columns use false and 0. Nearly every feeds column takes this form.
        feedsColumns.put("views", new TableInfo.Column("views", "INTEGER", false, 0, null, 1));
        feedsColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        feedsColumns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        feedsColumns.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, 1));
        feedsColumns.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        feedsColumns.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, 1));
        feedsColumns.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        feedsColumns.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, null, 1));
        feedsColumns.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        feedsColumns.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        feedsColumns.put("mentions", new TableInfo.Column("mentions", "TEXT", false, 0, null, 1));
        feedsColumns.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        feedsColumns.put("isUserAnonymous", new TableInfo.Column("isUserAnonymous", "INTEGER", false, 0, null, 1));
        feedsColumns.put("revealAt", new TableInfo.Column("revealAt", "TEXT", false, 0, null, 1));
        feedsColumns.put("isRevealed", new TableInfo.Column("isRevealed", "INTEGER", false, 0, null, 1));
        feedsColumns.put("allowComments", new TableInfo.Column("allowComments", "INTEGER", false, 0, null, 1));
        feedsColumns.put("allowReposts", new TableInfo.Column("allowReposts", "INTEGER", false, 0, null, 1));
        feedsColumns.put("allowMentions", new TableInfo.Column("allowMentions", "INTEGER", false, 0, null, 1));
        feedsColumns.put("allowShares", new TableInfo.Column("allowShares", "INTEGER", false, 0, null, 1));
        feedsColumns.put("allowDownloads", new TableInfo.Column("allowDownloads", "INTEGER", false, 0, null, 1));
        feedsColumns.put("allowGifts", new TableInfo.Column("allowGifts", "INTEGER", false, 0, null, 1));
        feedsColumns.put("giftCoins", new TableInfo.Column("giftCoins", "INTEGER", false, 0, null, 1));
        feedsColumns.put("allowLikes", new TableInfo.Column("allowLikes", "INTEGER", false, 0, null, 1));
        feedsColumns.put("hasLiked", new TableInfo.Column("hasLiked", "INTEGER", false, 0, null, 1));
        feedsColumns.put("hasReposted", new TableInfo.Column("hasReposted", "INTEGER", false, 0, null, 1));
        feedsColumns.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", false, 0, null, 1));
        feedsColumns.put("nsfw", new TableInfo.Column("nsfw", "INTEGER", false, 0, null, 1));
        feedsColumns.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        feedsColumns.put("replyTo", new TableInfo.Column("replyTo", "TEXT", false, 0, null, 1));
        feedsColumns.put("sourceUrl", new TableInfo.Column("sourceUrl", "TEXT", false, 0, null, 1));
        feedsColumns.put("attachmentUrls", new TableInfo.Column("attachmentUrls", "TEXT", false, 0, null, 1));
        feedsColumns.put("readingTime", new TableInfo.Column("readingTime", "INTEGER", false, 0, null, 1));
        feedsColumns.put("publishedAt", new TableInfo.Column("publishedAt", "TEXT", false, 0, null, 1));
        feedsColumns.put("expiresAt", new TableInfo.Column("expiresAt", "TEXT", false, 0, null, 1));
        feedsColumns.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, 1));
        feedsColumns.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        feedsColumns.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
        feedsColumns.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, 1));
        feedsColumns.put("poll", new TableInfo.Column("poll", "TEXT", false, 0, null, 1));
        feedsColumns.put("communityId", new TableInfo.Column("communityId", "TEXT", false, 0, null, 1));
        feedsColumns.put("communityDetails", new TableInfo.Column("communityDetails", "TEXT", false, 0, null, 1));
        feedsColumns.put("likes", new TableInfo.Column("likes", "INTEGER", false, 0, null, 1));
        feedsColumns.put("saves", new TableInfo.Column("saves", "INTEGER", false, 0, null, 1));
        feedsColumns.put("reposts", new TableInfo.Column("reposts", "INTEGER", false, 0, null, 1));
        feedsColumns.put("quotes", new TableInfo.Column("quotes", "INTEGER", false, 0, null, 1));
        feedsColumns.put("shares", new TableInfo.Column("shares", "INTEGER", false, 0, null, 1));
        feedsColumns.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", false, 0, null, 1));
        feedsColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        feedsColumns.put("comments", new TableInfo.Column("comments", "INTEGER", false, 0, null, 1));
        feedsColumns.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", false, 0, null, 1));
        feedsColumns.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", false, 0, null, 1));
        feedsColumns.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", false, 0, null, 1));
        feedsColumns.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", false, 0, null, 1));
        feedsColumns.put("parentFeedId", new TableInfo.Column("parentFeedId", "TEXT", false, 0, null, 1));
        feedsColumns.put("feedType", new TableInfo.Column("feedType", "TEXT", false, 0, null, 1));
        // displayOrder is NOT NULL in the DDL, so it is true here although it is outside the key
        // (position 0).
        feedsColumns.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", true, 0, null, 1));
        // updatedAt is the other NOT NULL non-key column; feeds stores it as INTEGER, while
        // comments stores its updatedAt as TEXT.
        feedsColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        // feeds declares no foreign keys.
        final LinkedHashSet feedsForeignKeys = new LinkedHashSet<>();
        final Set feedsIndices = new LinkedHashSet<>();
        // Each Index lists its columns in index order, with one "ASC" per column. The flag is
        // false because none of the CREATE INDEX statements is UNIQUE.
        feedsIndices.add(new TableInfo.Index("index_feeds_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        // Two-column index: the column list is feedType then isDeleted, and the order list holds
        // one ASC for each of them, so the two lists have the same length.
        feedsIndices.add(new TableInfo.Index("index_feeds_feedType_isDeleted", false, CollectionsKt.listOf(new String[] { "feedType", "isDeleted" }), CollectionsKt.listOf(new String[] { "ASC", "ASC" })));
        // The third feeds index. Validation expects all three and no others.
        feedsIndices.add(new TableInfo.Index("index_feeds_userId", false, CollectionsKt.listOf("userId"), CollectionsKt.listOf("ASC")));
        // Expected feeds structure, compared next with the one read from the connection.
        final TableInfo feedsExpected = new TableInfo("feeds", feedsColumns, feedsForeignKeys, feedsIndices);
        final TableInfo feedsFound = TableInfo.read(connection, "feeds");
        // A mismatch in any of the feeds columns or in its three indices stops validation here.
        if (!feedsExpected.equals(feedsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "feeds(live.vync.features.home.database.FeedEntity).\n Expected:\n" + feedsExpected + "\n Found:\n" + feedsFound);
        }
        // comments expectation, following the CREATE order.
        final LinkedHashMap commentsColumns = new LinkedHashMap<>();
        commentsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        commentsColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        // feedId is NOT NULL but not a key column, hence true with position 0.
        commentsColumns.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 0, null, 1));
        // userId follows the same rule as feedId.
        commentsColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        commentsColumns.put("userDetails", new TableInfo.Column("userDetails", "TEXT", false, 0, null, 1));
        commentsColumns.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        // The key must match the CREATE statement's snake_case spelling exactly, because columns
        // are compared by name.
        commentsColumns.put("user_name_display", new TableInfo.Column("user_name_display", "TEXT", false, 0, null, 1));
        commentsColumns.put("userProfilePic", new TableInfo.Column("userProfilePic", "TEXT", false, 0, null, 1));
        commentsColumns.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
        commentsColumns.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        // likesCount, repliesCount and hasMedia are NOT NULL INTEGER columns, all outside the key.
        commentsColumns.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, 1));
        commentsColumns.put("repliesCount", new TableInfo.Column("repliesCount", "INTEGER", true, 0, null, 1));
        commentsColumns.put("hasMedia", new TableInfo.Column("hasMedia", "INTEGER", true, 0, null, 1));
        commentsColumns.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, 1));
        // createdAt is NOT NULL TEXT here, while updatedAt in the next entries is nullable.
        commentsColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        commentsColumns.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        commentsColumns.put("hasLiked", new TableInfo.Column("hasLiked", "INTEGER", true, 0, null, 1));
        commentsColumns.put("replies", new TableInfo.Column("replies", "TEXT", false, 0, null, 1));
        // cachedAt is NOT NULL, matching the DDL.
        commentsColumns.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1));
        final LinkedHashSet commentsForeignKeys = new LinkedHashSet<>();
        final Set commentsIndices = new LinkedHashSet<>();
        // Single ownerUserId index, as created for comments.
        commentsIndices.add(new TableInfo.Index("index_comments_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo commentsExpected = new TableInfo("comments", commentsColumns, commentsForeignKeys, commentsIndices);
        final TableInfo commentsFound = TableInfo.read(connection, "comments");
        // Stops at a comments mismatch before users is read.
        if (!commentsExpected.equals(commentsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "comments(live.vync.features.home.database.CommentEntity).\n Expected:\n" + commentsExpected + "\n Found:\n" + commentsFound);
        }
        // users expectation, following the CREATE order.
        final LinkedHashMap usersColumns = new LinkedHashMap<>();
        usersColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        usersColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        usersColumns.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        usersColumns.put("dateOfBirth", new TableInfo.Column("dateOfBirth", "TEXT", false, 0, null, 1));
        usersColumns.put("accountStatus", new TableInfo.Column("accountStatus", "TEXT", false, 0, null, 1));
        usersColumns.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
        usersColumns.put("coverUrl", new TableInfo.Column("coverUrl", "TEXT", false, 0, null, 1));
        usersColumns.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, 1));
        usersColumns.put("dateOfBirthAlt", new TableInfo.Column("dateOfBirthAlt", "TEXT", false, 0, null, 1));
        // emailVerified is the only NOT NULL flag among the profile columns; the other flags
        // accept NULL.
        usersColumns.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, 1));
        usersColumns.put("followersCount", new TableInfo.Column("followersCount", "INTEGER", false, 0, null, 1));
        usersColumns.put("followingCount", new TableInfo.Column("followingCount", "INTEGER", false, 0, null, 1));
        usersColumns.put("fullName", new TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
        usersColumns.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        usersColumns.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, 1));
        usersColumns.put("isVerified", new TableInfo.Column("isVerified", "INTEGER", false, 0, null, 1));
        usersColumns.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        usersColumns.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", false, 0, null, 1));
        usersColumns.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
        usersColumns.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        usersColumns.put("isPhoneVerified", new TableInfo.Column("isPhoneVerified", "INTEGER", false, 0, null, 1));
        usersColumns.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, 1));
        usersColumns.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
        usersColumns.put("postsCount", new TableInfo.Column("postsCount", "INTEGER", false, 0, null, 1));
        usersColumns.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
        usersColumns.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        usersColumns.put("isFollowed", new TableInfo.Column("isFollowed", "INTEGER", false, 0, null, 1));
        usersColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        usersColumns.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        usersColumns.put("verificationBadges", new TableInfo.Column("verificationBadges", "TEXT", false, 0, null, 1));
        usersColumns.put("gifterLevel", new TableInfo.Column("gifterLevel", "INTEGER", false, 0, null, 1));
        usersColumns.put("gifterBadgeTier", new TableInfo.Column("gifterBadgeTier", "INTEGER", false, 0, null, 1));
        usersColumns.put("hostLevel", new TableInfo.Column("hostLevel", "INTEGER", false, 0, null, 1));
        usersColumns.put("hostBadgeTier", new TableInfo.Column("hostBadgeTier", "INTEGER", false, 0, null, 1));
        // cachedAt closes the column list as NOT NULL.
        usersColumns.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1));
        final LinkedHashSet usersForeignKeys = new LinkedHashSet<>();
        final Set usersIndices = new LinkedHashSet<>();
        // Single index for users.
        usersIndices.add(new TableInfo.Index("index_users_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo usersExpected = new TableInfo("users", usersColumns, usersForeignKeys, usersIndices);
        final TableInfo usersFound = TableInfo.read(connection, "users");
        // Stops at a users mismatch.
        if (!usersExpected.equals(usersFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "users(live.vync.features.profile.database.UserEntity).\n Expected:\n" + usersExpected + "\n Found:\n" + usersFound);
        }
        // communities expectation, with a three-column key.
        final LinkedHashMap communitiesColumns = new LinkedHashMap<>();
        // Key positions 1, 2 and 3 for id, userId and ownerUserId follow the order in PRIMARY
        // KEY(`id`, `userId`, `ownerUserId`).
        communitiesColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        communitiesColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, 1));
        communitiesColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 3, null, 1));
        // name is NOT NULL but outside the key.
        communitiesColumns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        communitiesColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        communitiesColumns.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
        communitiesColumns.put("shortName", new TableInfo.Column("shortName", "TEXT", false, 0, null, 1));
        communitiesColumns.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        communitiesColumns.put("followersCount", new TableInfo.Column("followersCount", "INTEGER", false, 0, null, 1));
        communitiesColumns.put("isFollowed", new TableInfo.Column("isFollowed", "INTEGER", false, 0, null, 1));
        communitiesColumns.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", false, 0, null, 1));
        // cachedAt is NOT NULL as in the DDL.
        communitiesColumns.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1));
        final LinkedHashSet communitiesForeignKeys = new LinkedHashSet<>();
        final Set communitiesIndices = new LinkedHashSet<>();
        // Two indices are expected: userId and ownerUserId, each a single ASC column.
        communitiesIndices.add(new TableInfo.Index("index_communities_userId", false, CollectionsKt.listOf("userId"), CollectionsKt.listOf("ASC")));
        communitiesIndices.add(new TableInfo.Index("index_communities_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo communitiesExpected = new TableInfo("communities", communitiesColumns, communitiesForeignKeys, communitiesIndices);
        final TableInfo communitiesFound = TableInfo.read(connection, "communities");
        // Stops at a communities mismatch.
        if (!communitiesExpected.equals(communitiesFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "communities(live.vync.features.profile.database.CommunityEntity).\n Expected:\n" + communitiesExpected + "\n Found:\n" + communitiesFound);
        }
        // notifications expectation.
        final LinkedHashMap notificationsColumns = new LinkedHashMap<>();
        notificationsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        notificationsColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        // recipientId and recipientUsername are NOT NULL non-key columns.
        notificationsColumns.put("recipientId", new TableInfo.Column("recipientId", "TEXT", true, 0, null, 1));
        notificationsColumns.put("recipientUsername", new TableInfo.Column("recipientUsername", "TEXT", true, 0, null, 1));
        notificationsColumns.put("actorId", new TableInfo.Column("actorId", "TEXT", false, 0, null, 1));
        notificationsColumns.put("actorUsername", new TableInfo.Column("actorUsername", "TEXT", false, 0, null, 1));
        notificationsColumns.put("actorFullName", new TableInfo.Column("actorFullName", "TEXT", false, 0, null, 1));
        notificationsColumns.put("actorAvatarUrl", new TableInfo.Column("actorAvatarUrl", "TEXT", false, 0, null, 1));
        // actorIsVerified and actorIsPrivate are NOT NULL even though the actor id and name
        // columns accept NULL.
        notificationsColumns.put("actorIsVerified", new TableInfo.Column("actorIsVerified", "INTEGER", true, 0, null, 1));
        notificationsColumns.put("actorIsPrivate", new TableInfo.Column("actorIsPrivate", "INTEGER", true, 0, null, 1));
        notificationsColumns.put("verb", new TableInfo.Column("verb", "TEXT", true, 0, null, 1));
        notificationsColumns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        notificationsColumns.put("targetId", new TableInfo.Column("targetId", "TEXT", false, 0, null, 1));
        notificationsColumns.put("targetType", new TableInfo.Column("targetType", "TEXT", false, 0, null, 1));
        notificationsColumns.put("targetDisplayText", new TableInfo.Column("targetDisplayText", "TEXT", false, 0, null, 1));
        notificationsColumns.put("actionObjectId", new TableInfo.Column("actionObjectId", "TEXT", false, 0, null, 1));
        notificationsColumns.put("actionObjectType", new TableInfo.Column("actionObjectType", "TEXT", false, 0, null, 1));
        notificationsColumns.put("actionObjectDisplayText", new TableInfo.Column("actionObjectDisplayText", "TEXT", false, 0, null, 1));
        // level, unread, createdAt, updatedAt, actorCount, isAggregated and message are all NOT
        // NULL, matching the DDL column by column.
        notificationsColumns.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, 1));
        notificationsColumns.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
        notificationsColumns.put("readAt", new TableInfo.Column("readAt", "TEXT", false, 0, null, 1));
        notificationsColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        notificationsColumns.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        notificationsColumns.put("actorCount", new TableInfo.Column("actorCount", "INTEGER", true, 0, null, 1));
        notificationsColumns.put("isAggregated", new TableInfo.Column("isAggregated", "INTEGER", true, 0, null, 1));
        notificationsColumns.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        notificationsColumns.put("recentActors", new TableInfo.Column("recentActors", "TEXT", false, 0, null, 1));
        notificationsColumns.put("actionObjectInfo", new TableInfo.Column("actionObjectInfo", "TEXT", false, 0, null, 1));
        notificationsColumns.put("extraData", new TableInfo.Column("extraData", "TEXT", false, 0, null, 1));
        notificationsColumns.put("notificationData", new TableInfo.Column("notificationData", "TEXT", false, 0, null, 1));
        // cachedAt is NOT NULL.
        notificationsColumns.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1));
        final LinkedHashSet notificationsForeignKeys = new LinkedHashSet<>();
        final Set notificationsIndices = new LinkedHashSet<>();
        // Single index for notifications.
        notificationsIndices.add(new TableInfo.Index("index_notifications_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo notificationsExpected = new TableInfo("notifications", notificationsColumns, notificationsForeignKeys, notificationsIndices);
        final TableInfo notificationsFound = TableInfo.read(connection, "notifications");
        // Stops at a notifications mismatch.
        if (!notificationsExpected.equals(notificationsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "notifications(live.vync.features.notifications.database.NotificationEntity).\n Expected:\n" + notificationsExpected + "\n Found:\n" + notificationsFound);
        }
        // messages expectation.
        final LinkedHashMap messagesColumns = new LinkedHashMap<>();
        messagesColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        messagesColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        // conversationId, senderId, encryptedContent and messageType are NOT NULL and outside the
        // key.
        messagesColumns.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
        messagesColumns.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, 1));
        messagesColumns.put("encryptedContent", new TableInfo.Column("encryptedContent", "TEXT", true, 0, null, 1));
        messagesColumns.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, 1));
        messagesColumns.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        messagesColumns.put("metadata", new TableInfo.Column("metadata", "TEXT", false, 0, null, 1));
        messagesColumns.put("encryptionIv", new TableInfo.Column("encryptionIv", "TEXT", false, 0, null, 1));
        messagesColumns.put("encryptionPublicKey", new TableInfo.Column("encryptionPublicKey", "TEXT", false, 0, null, 1));
        // encryptionMessageNumber is a nullable INTEGER, while the encryption text fields around
        // it are nullable TEXT.
        messagesColumns.put("encryptionMessageNumber", new TableInfo.Column("encryptionMessageNumber", "INTEGER", false, 0, null, 1));
        messagesColumns.put("replyToId", new TableInfo.Column("replyToId", "TEXT", false, 0, null, 1));
        messagesColumns.put("isEdited", new TableInfo.Column("isEdited", "INTEGER", true, 0, null, 1));
        messagesColumns.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        messagesColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        messagesColumns.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, 1));
        // senderUsername and senderFullName are NOT NULL, but senderAvatarUrl is nullable.
        messagesColumns.put("senderUsername", new TableInfo.Column("senderUsername", "TEXT", true, 0, null, 1));
        messagesColumns.put("senderFullName", new TableInfo.Column("senderFullName", "TEXT", true, 0, null, 1));
        messagesColumns.put("senderAvatarUrl", new TableInfo.Column("senderAvatarUrl", "TEXT", false, 0, null, 1));
        messagesColumns.put("senderIsVerified", new TableInfo.Column("senderIsVerified", "INTEGER", true, 0, null, 1));
        messagesColumns.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1));
        // These three columns come after cachedAt, as in the DDL, and are nullable.
        messagesColumns.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, 1));
        messagesColumns.put("keyVersion", new TableInfo.Column("keyVersion", "INTEGER", false, 0, null, 1));
        messagesColumns.put("replyToSnapshot", new TableInfo.Column("replyToSnapshot", "TEXT", false, 0, null, 1));
        final LinkedHashSet messagesForeignKeys = new LinkedHashSet<>();
        final Set messagesIndices = new LinkedHashSet<>();
        // Single index for messages.
        messagesIndices.add(new TableInfo.Index("index_messages_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo messagesExpected = new TableInfo("messages", messagesColumns, messagesForeignKeys, messagesIndices);
        final TableInfo messagesFound = TableInfo.read(connection, "messages");
        // Stops at a messages mismatch.
        if (!messagesExpected.equals(messagesFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "messages(live.vync.features.messaging.database.MessageEntity).\n Expected:\n" + messagesExpected + "\n Found:\n" + messagesFound);
        }
        // conversations expectation.
        final LinkedHashMap conversationsColumns = new LinkedHashMap<>();
        conversationsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        conversationsColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        // conversationType is NOT NULL TEXT outside the key.
        conversationsColumns.put("conversationType", new TableInfo.Column("conversationType", "TEXT", true, 0, null, 1));
        conversationsColumns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        conversationsColumns.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        // isActive is NOT NULL, while the lastMessage columns that follow are nullable.
        conversationsColumns.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, 1));
        conversationsColumns.put("lastMessageContent", new TableInfo.Column("lastMessageContent", "TEXT", false, 0, null, 1));
        conversationsColumns.put("lastMessageType", new TableInfo.Column("lastMessageType", "TEXT", false, 0, null, 1));
        conversationsColumns.put("lastMessageSenderId", new TableInfo.Column("lastMessageSenderId", "TEXT", false, 0, null, 1));
        conversationsColumns.put("lastMessageSenderUsername", new TableInfo.Column("lastMessageSenderUsername", "TEXT", false, 0, null, 1));
        conversationsColumns.put("lastMessageSenderFullName", new TableInfo.Column("lastMessageSenderFullName", "TEXT", false, 0, null, 1));
        conversationsColumns.put("lastMessageCreatedAt", new TableInfo.Column("lastMessageCreatedAt", "TEXT", false, 0, null, 1));
        // isPinned, isMuted and isArchived are NOT NULL INTEGER, as in the DDL.
        conversationsColumns.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, 1));
        conversationsColumns.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, 1));
        conversationsColumns.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
        // notificationPreference is NOT NULL TEXT; autoDeleteMessages and allowCalls after it are
        // NOT NULL INTEGER.
        conversationsColumns.put("notificationPreference", new TableInfo.Column("notificationPreference", "TEXT", true, 0, null, 1));
        conversationsColumns.put("autoDeleteMessages", new TableInfo.Column("autoDeleteMessages", "INTEGER", true, 0, null, 1));
        conversationsColumns.put("allowCalls", new TableInfo.Column("allowCalls", "INTEGER", true, 0, null, 1));
        conversationsColumns.put("participantsJson", new TableInfo.Column("participantsJson", "TEXT", false, 0, null, 1));
        // unreadCount is NOT NULL, while the mention and request columns after it are nullable
        // except requestedByMe.
        conversationsColumns.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        conversationsColumns.put("lastMentionAt", new TableInfo.Column("lastMentionAt", "TEXT", false, 0, null, 1));
        conversationsColumns.put("lastMentionMessageId", new TableInfo.Column("lastMentionMessageId", "TEXT", false, 0, null, 1));
        conversationsColumns.put("requestState", new TableInfo.Column("requestState", "TEXT", false, 0, null, 1));
        conversationsColumns.put("requestedByMe", new TableInfo.Column("requestedByMe", "INTEGER", true, 0, null, 1));
        conversationsColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
        conversationsColumns.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
        // cachedAt is NOT NULL.
        conversationsColumns.put("cachedAt", new TableInfo.Column("cachedAt", "INTEGER", true, 0, null, 1));
        final LinkedHashSet conversationsForeignKeys = new LinkedHashSet<>();
        final Set conversationsIndices = new LinkedHashSet<>();
        // Single index for conversations.
        conversationsIndices.add(new TableInfo.Index("index_conversations_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo conversationsExpected = new TableInfo("conversations", conversationsColumns, conversationsForeignKeys, conversationsIndices);
        final TableInfo conversationsFound = TableInfo.read(connection, "conversations");
        // Stops at a conversations mismatch.
        if (!conversationsExpected.equals(conversationsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "conversations(live.vync.features.messaging.database.ConversationEntity).\n Expected:\n" + conversationsExpected + "\n Found:\n" + conversationsFound);
        }
        // message_reactions expectation; every column is NOT NULL.
        final LinkedHashMap reactionsColumns = new LinkedHashMap<>();
        reactionsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        reactionsColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        reactionsColumns.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0, null, 1));
        reactionsColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        reactionsColumns.put("reactionType", new TableInfo.Column("reactionType", "TEXT", true, 0, null, 1));
        reactionsColumns.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        final LinkedHashSet reactionsForeignKeys = new LinkedHashSet<>();
        final Set reactionsIndices = new LinkedHashSet<>();
        // Single index for message_reactions.
        reactionsIndices.add(new TableInfo.Index("index_message_reactions_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo reactionsExpected = new TableInfo("message_reactions", reactionsColumns, reactionsForeignKeys, reactionsIndices);
        final TableInfo reactionsFound = TableInfo.read(connection, "message_reactions");
        // Stops at a message_reactions mismatch.
        if (!reactionsExpected.equals(reactionsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "message_reactions(live.vync.features.messaging.database.MessageReactionEntity).\n Expected:\n" + reactionsExpected + "\n Found:\n" + reactionsFound);
        }
        // read_receipts expectation.
        final LinkedHashMap readReceiptsColumns = new LinkedHashMap<>();
        // The type is INTEGER with key position 1. The AUTOINCREMENT keyword itself is not part of
        // this description.
        readReceiptsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // NOT NULL but position 0, because ownerUserId is not in this table's key.
        readReceiptsColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 0, null, 1));
        readReceiptsColumns.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 0, null, 1));
        readReceiptsColumns.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
        readReceiptsColumns.put("readAt", new TableInfo.Column("readAt", "TEXT", true, 0, null, 1));
        final LinkedHashSet readReceiptsForeignKeys = new LinkedHashSet<>();
        final Set readReceiptsIndices = new LinkedHashSet<>();
        // ownerUserId index, expected although the column is outside the key.
        readReceiptsIndices.add(new TableInfo.Index("index_read_receipts_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo readReceiptsExpected = new TableInfo("read_receipts", readReceiptsColumns, readReceiptsForeignKeys, readReceiptsIndices);
        final TableInfo readReceiptsFound = TableInfo.read(connection, "read_receipts");
        // Stops at a read_receipts mismatch.
        if (!readReceiptsExpected.equals(readReceiptsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "read_receipts(live.vync.features.messaging.database.ReadReceiptEntity).\n Expected:\n" + readReceiptsExpected + "\n Found:\n" + readReceiptsFound);
        }
        // app_usage expectation; it has no ownerUserId column.
        final LinkedHashMap appUsageColumns = new LinkedHashMap<>();
        // INTEGER key at position 1, as for read_receipts.
        appUsageColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        appUsageColumns.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        // endTime is the only nullable column in app_usage.
        appUsageColumns.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, 1));
        appUsageColumns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        appUsageColumns.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        appUsageColumns.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
        appUsageColumns.put("dayOfWeek", new TableInfo.Column("dayOfWeek", "INTEGER", true, 0, null, 1));
        appUsageColumns.put("isDndTime", new TableInfo.Column("isDndTime", "INTEGER", true, 0, null, 1));
        final LinkedHashSet appUsageForeignKeys = new LinkedHashSet<>();
        // app_usage has no CREATE INDEX, so this set stays empty. Adding an index to the table
        // means adding a matching Index here.
        final LinkedHashSet appUsageIndices = new LinkedHashSet<>();
        // Expected structure with empty key and index sets.
        final TableInfo appUsageExpected = new TableInfo("app_usage", appUsageColumns, appUsageForeignKeys, appUsageIndices);
        final TableInfo appUsageFound = TableInfo.read(connection, "app_usage");
        // Stops at an app_usage mismatch.
        if (!appUsageExpected.equals(appUsageFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "app_usage(live.vync.features.settings.database.AppUsageEntity).\n Expected:\n" + appUsageExpected + "\n Found:\n" + appUsageFound);
        }
        // dnd_settings expectation: all seven columns are NOT NULL INTEGER.
        final LinkedHashMap dndSettingsColumns = new LinkedHashMap<>();
        // Single-column INTEGER key at position 1.
        dndSettingsColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        dndSettingsColumns.put("isEnabled", new TableInfo.Column("isEnabled", "INTEGER", true, 0, null, 1));
        dndSettingsColumns.put("startHour", new TableInfo.Column("startHour", "INTEGER", true, 0, null, 1));
        dndSettingsColumns.put("startMinute", new TableInfo.Column("startMinute", "INTEGER", true, 0, null, 1));
        dndSettingsColumns.put("endHour", new TableInfo.Column("endHour", "INTEGER", true, 0, null, 1));
        dndSettingsColumns.put("endMinute", new TableInfo.Column("endMinute", "INTEGER", true, 0, null, 1));
        dndSettingsColumns.put("activeDays", new TableInfo.Column("activeDays", "INTEGER", true, 0, null, 1));
        final LinkedHashSet dndSettingsForeignKeys = new LinkedHashSet<>();
        // No index is expected, because dnd_settings has no CREATE INDEX.
        final LinkedHashSet dndSettingsIndices = new LinkedHashSet<>();
        final TableInfo dndSettingsExpected = new TableInfo("dnd_settings", dndSettingsColumns, dndSettingsForeignKeys, dndSettingsIndices);
        final TableInfo dndSettingsFound = TableInfo.read(connection, "dnd_settings");
        // Stops at a dnd_settings mismatch.
        if (!dndSettingsExpected.equals(dndSettingsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "dnd_settings(live.vync.features.settings.database.DndSettingsEntity).\n Expected:\n" + dndSettingsExpected + "\n Found:\n" + dndSettingsFound);
        }
        // rewards_summary_cache expectation: a four-column cache table keyed by (id, ownerUserId).
        final LinkedHashMap rewardsSummaryColumns = new LinkedHashMap<>();
        rewardsSummaryColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        rewardsSummaryColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        // dataJson and lastUpdated are NOT NULL non-key columns.
        rewardsSummaryColumns.put("dataJson", new TableInfo.Column("dataJson", "TEXT", true, 0, null, 1));
        rewardsSummaryColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        final LinkedHashSet rewardsSummaryForeignKeys = new LinkedHashSet<>();
        final Set rewardsSummaryIndices = new LinkedHashSet<>();
        // Single index for rewards_summary_cache.
        rewardsSummaryIndices.add(new TableInfo.Index("index_rewards_summary_cache_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo rewardsSummaryExpected = new TableInfo("rewards_summary_cache", rewardsSummaryColumns, rewardsSummaryForeignKeys, rewardsSummaryIndices);
        final TableInfo rewardsSummaryFound = TableInfo.read(connection, "rewards_summary_cache");
        // Stops at a rewards_summary_cache mismatch.
        if (!rewardsSummaryExpected.equals(rewardsSummaryFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "rewards_summary_cache(live.vync.features.rewards.database.RewardsSummaryCacheEntity).\n Expected:\n" + rewardsSummaryExpected + "\n Found:\n" + rewardsSummaryFound);
        }
        // leaderboard_cache expectation.
        final LinkedHashMap leaderboardColumns = new LinkedHashMap<>();
        // period is the first key column, so it gets position 1.
        leaderboardColumns.put("period", new TableInfo.Column("period", "TEXT", true, 1, null, 1));
        leaderboardColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        leaderboardColumns.put("leaderboardsJson", new TableInfo.Column("leaderboardsJson", "TEXT", true, 0, null, 1));
        leaderboardColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        final LinkedHashSet leaderboardForeignKeys = new LinkedHashSet<>();
        final Set leaderboardIndices = new LinkedHashSet<>();
        // Single index for leaderboard_cache.
        leaderboardIndices.add(new TableInfo.Index("index_leaderboard_cache_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo leaderboardExpected = new TableInfo("leaderboard_cache", leaderboardColumns, leaderboardForeignKeys, leaderboardIndices);
        final TableInfo leaderboardFound = TableInfo.read(connection, "leaderboard_cache");
        // Stops at a leaderboard_cache mismatch.
        if (!leaderboardExpected.equals(leaderboardFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "leaderboard_cache(live.vync.features.rewards.database.LeaderboardCacheEntity).\n Expected:\n" + leaderboardExpected + "\n Found:\n" + leaderboardFound);
        }
        // leaderboard_entries_cache expectation.
        final LinkedHashMap leaderboardEntriesColumns = new LinkedHashMap<>();
        // leaderboardId is key position 1 and ownerUserId is key position 2.
        leaderboardEntriesColumns.put("leaderboardId", new TableInfo.Column("leaderboardId", "TEXT", true, 1, null, 1));
        leaderboardEntriesColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        leaderboardEntriesColumns.put("entriesJson", new TableInfo.Column("entriesJson", "TEXT", true, 0, null, 1));
        leaderboardEntriesColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        final LinkedHashSet leaderboardEntriesForeignKeys = new LinkedHashSet<>();
        final Set leaderboardEntriesIndices = new LinkedHashSet<>();
        // Single index for leaderboard_entries_cache.
        leaderboardEntriesIndices.add(new TableInfo.Index("index_leaderboard_entries_cache_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo leaderboardEntriesExpected = new TableInfo("leaderboard_entries_cache", leaderboardEntriesColumns, leaderboardEntriesForeignKeys, leaderboardEntriesIndices);
        final TableInfo leaderboardEntriesFound = TableInfo.read(connection, "leaderboard_entries_cache");
        // Stops at a leaderboard_entries_cache mismatch.
        if (!leaderboardEntriesExpected.equals(leaderboardEntriesFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "leaderboard_entries_cache(live.vync.features.rewards.database.LeaderboardEntriesCacheEntity).\n Expected:\n" + leaderboardEntriesExpected + "\n Found:\n" + leaderboardEntriesFound);
        }
        // reward_catalog_cache expectation.
        final LinkedHashMap rewardCatalogColumns = new LinkedHashMap<>();
        // feedKey is key position 1.
        rewardCatalogColumns.put("feedKey", new TableInfo.Column("feedKey", "TEXT", true, 1, null, 1));
        rewardCatalogColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        rewardCatalogColumns.put("itemsJson", new TableInfo.Column("itemsJson", "TEXT", true, 0, null, 1));
        rewardCatalogColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        final LinkedHashSet rewardCatalogForeignKeys = new LinkedHashSet<>();
        final Set rewardCatalogIndices = new LinkedHashSet<>();
        // Single index for reward_catalog_cache.
        rewardCatalogIndices.add(new TableInfo.Index("index_reward_catalog_cache_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo rewardCatalogExpected = new TableInfo("reward_catalog_cache", rewardCatalogColumns, rewardCatalogForeignKeys, rewardCatalogIndices);
        final TableInfo rewardCatalogFound = TableInfo.read(connection, "reward_catalog_cache");
        // Stops at a reward_catalog_cache mismatch.
        if (!rewardCatalogExpected.equals(rewardCatalogFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "reward_catalog_cache(live.vync.features.rewards.database.RewardCatalogCacheEntity).\n Expected:\n" + rewardCatalogExpected + "\n Found:\n" + rewardCatalogFound);
        }
        // my_boosts_cache expectation; it has the same shape as rewards_summary_cache.
        final LinkedHashMap myBoostsColumns = new LinkedHashMap<>();
        myBoostsColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        myBoostsColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        myBoostsColumns.put("boostsJson", new TableInfo.Column("boostsJson", "TEXT", true, 0, null, 1));
        myBoostsColumns.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
        final LinkedHashSet myBoostsForeignKeys = new LinkedHashSet<>();
        final Set myBoostsIndices = new LinkedHashSet<>();
        // Single index for my_boosts_cache.
        myBoostsIndices.add(new TableInfo.Index("index_my_boosts_cache_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo myBoostsExpected = new TableInfo("my_boosts_cache", myBoostsColumns, myBoostsForeignKeys, myBoostsIndices);
        final TableInfo myBoostsFound = TableInfo.read(connection, "my_boosts_cache");
        // Stops at a my_boosts_cache mismatch.
        if (!myBoostsExpected.equals(myBoostsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "my_boosts_cache(live.vync.features.rewards.database.MyBoostsCacheEntity).\n Expected:\n" + myBoostsExpected + "\n Found:\n" + myBoostsFound);
        }
        // voice_playback_state expectation.
        final LinkedHashMap voicePlaybackColumns = new LinkedHashMap<>();
        // messageId is key position 1 and ownerUserId is key position 2.
        voicePlaybackColumns.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1, null, 1));
        voicePlaybackColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 2, null, 1));
        // Both state columns are NOT NULL INTEGER.
        voicePlaybackColumns.put("playedFully", new TableInfo.Column("playedFully", "INTEGER", true, 0, null, 1));
        voicePlaybackColumns.put("lastPositionSeconds", new TableInfo.Column("lastPositionSeconds", "INTEGER", true, 0, null, 1));
        final LinkedHashSet voicePlaybackForeignKeys = new LinkedHashSet<>();
        final Set voicePlaybackIndices = new LinkedHashSet<>();
        // Single index for voice_playback_state.
        voicePlaybackIndices.add(new TableInfo.Index("index_voice_playback_state_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        final TableInfo voicePlaybackExpected = new TableInfo("voice_playback_state", voicePlaybackColumns, voicePlaybackForeignKeys, voicePlaybackIndices);
        final TableInfo voicePlaybackFound = TableInfo.read(connection, "voice_playback_state");
        // Stops at a voice_playback_state mismatch.
        if (!voicePlaybackExpected.equals(voicePlaybackFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "voice_playback_state(live.vync.features.messaging.database.VoicePlaybackStateEntity).\n Expected:\n" + voicePlaybackExpected + "\n Found:\n" + voicePlaybackFound);
        }
        // outbox_send expectation.
        final LinkedHashMap outboxSendColumns = new LinkedHashMap<>();
        // id is the whole key, so it alone has position 1.
        outboxSendColumns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Position 0 here, unlike most tables in this schema, because PRIMARY KEY(`id`) leaves
        // ownerUserId out.
        outboxSendColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 0, null, 1));
        outboxSendColumns.put("kind", new TableInfo.Column("kind", "TEXT", true, 0, null, 1));
        outboxSendColumns.put("target", new TableInfo.Column("target", "TEXT", true, 0, null, 1));
        outboxSendColumns.put("payloadJson", new TableInfo.Column("payloadJson", "TEXT", true, 0, null, 1));
        outboxSendColumns.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        // attempt is NOT NULL INTEGER, while lastError after it is nullable.
        outboxSendColumns.put("attempt", new TableInfo.Column("attempt", "INTEGER", true, 0, null, 1));
        outboxSendColumns.put("lastError", new TableInfo.Column("lastError", "TEXT", false, 0, null, 1));
        // createdAt is an INTEGER here, while several other tables store createdAt as TEXT.
        outboxSendColumns.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        final LinkedHashSet outboxSendForeignKeys = new LinkedHashSet<>();
        final Set outboxSendIndices = new LinkedHashSet<>();
        // Two indices are expected, ownerUserId and state, matching the two CREATE INDEX
        // statements.
        outboxSendIndices.add(new TableInfo.Index("index_outbox_send_ownerUserId", false, CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC")));
        outboxSendIndices.add(new TableInfo.Index("index_outbox_send_state", false, CollectionsKt.listOf("state"), CollectionsKt.listOf("ASC")));
        final TableInfo outboxSendExpected = new TableInfo("outbox_send", outboxSendColumns, outboxSendForeignKeys, outboxSendIndices);
        final TableInfo outboxSendFound = TableInfo.read(connection, "outbox_send");
        // Stops at an outbox_send mismatch.
        if (!outboxSendExpected.equals(outboxSendFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "outbox_send(live.vync.core.outbox.database.OutboxSendEntity).\n Expected:\n" + outboxSendExpected + "\n Found:\n" + outboxSendFound);
        }
        // outbox_file expectation.
        final LinkedHashMap outboxFileColumns = new LinkedHashMap<>();
        outboxFileColumns.put("sendId", new TableInfo.Column("sendId", "TEXT", true, 1, null, 1));
        // The name is given here without backticks; only the SQL text needs quoting. It is key
        // position 2, after sendId.
        outboxFileColumns.put("index", new TableInfo.Column("index", "INTEGER", true, 2, null, 1));
        outboxFileColumns.put("stagedPath", new TableInfo.Column("stagedPath", "TEXT", true, 0, null, 1));
        outboxFileColumns.put("fileType", new TableInfo.Column("fileType", "TEXT", true, 0, null, 1));
        outboxFileColumns.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
        outboxFileColumns.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
        // bytesTotal is NOT NULL; assetId, key and cdnUrl after it are nullable.
        outboxFileColumns.put("bytesTotal", new TableInfo.Column("bytesTotal", "INTEGER", true, 0, null, 1));
        outboxFileColumns.put("assetId", new TableInfo.Column("assetId", "TEXT", false, 0, null, 1));
        outboxFileColumns.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, 1));
        outboxFileColumns.put("cdnUrl", new TableInfo.Column("cdnUrl", "TEXT", false, 0, null, 1));
        final LinkedHashSet outboxFileForeignKeys = new LinkedHashSet<>();
        final Set outboxFileIndices = new LinkedHashSet<>();
        // sendId index, expected in addition to the key.
        outboxFileIndices.add(new TableInfo.Index("index_outbox_file_sendId", false, CollectionsKt.listOf("sendId"), CollectionsKt.listOf("ASC")));
        final TableInfo outboxFileExpected = new TableInfo("outbox_file", outboxFileColumns, outboxFileForeignKeys, outboxFileIndices);
        final TableInfo outboxFileFound = TableInfo.read(connection, "outbox_file");
        // Stops at an outbox_file mismatch.
        if (!outboxFileExpected.equals(outboxFileFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "outbox_file(live.vync.core.outbox.database.OutboxFileEntity).\n Expected:\n" + outboxFileExpected + "\n Found:\n" + outboxFileFound);
        }
        // message_drafts expectation.
        final LinkedHashMap messageDraftsColumns = new LinkedHashMap<>();
        // ownerUserId is key position 1 here, because it comes first in PRIMARY KEY(`ownerUserId`,
        // `conversationId`).
        messageDraftsColumns.put("ownerUserId", new TableInfo.Column("ownerUserId", "TEXT", true, 1, null, 1));
        // conversationId is key position 2.
        messageDraftsColumns.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, 1));
        messageDraftsColumns.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        // replyToMessageId is the only nullable column.
        messageDraftsColumns.put("replyToMessageId", new TableInfo.Column("replyToMessageId", "TEXT", false, 0, null, 1));
        messageDraftsColumns.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        final LinkedHashSet messageDraftsForeignKeys = new LinkedHashSet<>();
        // No index is expected, because message_drafts has no CREATE INDEX.
        final LinkedHashSet messageDraftsIndices = new LinkedHashSet<>();
        final TableInfo messageDraftsExpected = new TableInfo("message_drafts", messageDraftsColumns, messageDraftsForeignKeys, messageDraftsIndices);
        final TableInfo messageDraftsFound = TableInfo.read(connection, "message_drafts");
        // The last table checked; a mismatch here is reported the same way as for the others.
        if (!messageDraftsExpected.equals(messageDraftsFound)) {
            return new RoomOpenDelegate.ValidationResult(false, "message_drafts(live.vync.features.messaging.database.MessageDraftEntity).\n Expected:\n" + messageDraftsExpected + "\n Found:\n" + messageDraftsFound);
        }
        // Reached only when all twenty-one tables matched; the message is null because there is
        // nothing to report.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
