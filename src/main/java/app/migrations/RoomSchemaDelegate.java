package app.migrations;

import androidx.media3.transformer.j_2;
import androidx.room.a1_2;
import androidx.room.z0_2;

import app.chat.merge.AppUtils;
import app.chat.merge.AppUtilsKt;

import schema.ColumnSpec;
import schema.IndexSpec;
import schema.TableSpec;

import drawable.JsonFactory;

import sqlite.DaoContinuation;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import live.vync.core.database.VyncDatabase_Impl;

/**
 * Open delegate of the database: creates and drops all tables and checks the
 * stored schema against the expected one.
 */
public final class RoomSchemaDelegate extends a1_2 {
    /**
     * Held for onOpen, which hands each opened connection to the invalidation tracker.
     */
    public final VyncDatabase_Impl database;

    public RoomSchemaDelegate(final VyncDatabase_Impl database) {
        this.database = database;
        // The first hash string is the one createAllTables writes into room_master_table. Editing
        // only one of the two copies leaves the stored value and the value given here out of step.
        super(37, "b091a1c0a73bf7331a0e27763ff59348", "aa104bad1e74cd950eefac7501c0de3e");
    }

    /**
     * Creates every table followed by its indexes, then records the identity hash. Each index is
     * created right after its table, because CREATE INDEX fails when the table does not exist yet.
     */
    @Override
    public final void createAllTables(final DaoContinuation connection) {
        // Every statement uses IF NOT EXISTS, so running this on a database where some tables
        // already exist does not throw for those tables.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `placeholder` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))", connection);
        // Most tables key on (id, ownerUserId), so the same id can be stored once per owner
        // without one owner's row replacing another's.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `feeds` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `views` INTEGER, `content` TEXT, `title` TEXT, `summary` TEXT, `type` TEXT, `visibility` TEXT, `category` TEXT, `topics` TEXT, `language` TEXT, `tags` TEXT, `mentions` TEXT, `location` TEXT, `isUserAnonymous` INTEGER, `revealAt` TEXT, `isRevealed` INTEGER, `allowComments` INTEGER, `allowReposts` INTEGER, `allowMentions` INTEGER, `allowShares` INTEGER, `allowDownloads` INTEGER, `allowGifts` INTEGER, `giftCoins` INTEGER, `allowLikes` INTEGER, `hasLiked` INTEGER, `hasReposted` INTEGER, `isSaved` INTEGER, `nsfw` INTEGER, `parent` TEXT, `replyTo` TEXT, `sourceUrl` TEXT, `attachmentUrls` TEXT, `readingTime` INTEGER, `publishedAt` TEXT, `expiresAt` TEXT, `metadata` TEXT, `userId` TEXT, `user` TEXT, `media` TEXT, `poll` TEXT, `communityId` TEXT, `communityDetails` TEXT, `likes` INTEGER, `saves` INTEGER, `reposts` INTEGER, `quotes` INTEGER, `shares` INTEGER, `isEdited` INTEGER, `createdAt` TEXT, `comments` INTEGER, `isDeleted` INTEGER, `isArchived` INTEGER, `isHidden` INTEGER, `isPinned` INTEGER, `parentFeedId` TEXT, `feedType` TEXT, `displayOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_feeds_ownerUserId` ON `feeds` (`ownerUserId`)", connection);
        // feedType is the leading column of this composite index. It therefore serves lookups on
        // feedType alone or on feedType together with isDeleted, but not on isDeleted alone.
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_feeds_feedType_isDeleted` ON `feeds` (`feedType`, `isDeleted`)", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_feeds_userId` ON `feeds` (`userId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `comments` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `feedId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userDetails` TEXT, `username` TEXT, `user_name_display` TEXT, `userProfilePic` TEXT, `content` TEXT, `parentId` TEXT, `likesCount` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `hasMedia` INTEGER NOT NULL, `media` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `hasLiked` INTEGER NOT NULL, `replies` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_comments_ownerUserId` ON `comments` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `email` TEXT, `dateOfBirth` TEXT, `accountStatus` TEXT, `avatarUrl` TEXT, `coverUrl` TEXT, `bio` TEXT, `dateOfBirthAlt` TEXT, `emailVerified` INTEGER NOT NULL, `followersCount` INTEGER, `followingCount` INTEGER, `fullName` TEXT, `gender` TEXT, `birthday` TEXT, `isVerified` INTEGER, `location` TEXT, `isPrivate` INTEGER, `language` TEXT, `phoneNumber` TEXT, `isPhoneVerified` INTEGER, `timezone` TEXT, `website` TEXT, `postsCount` INTEGER, `role` TEXT, `username` TEXT, `isFollowed` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `verificationBadges` TEXT, `gifterLevel` INTEGER, `gifterBadgeTier` INTEGER, `hostLevel` INTEGER, `hostBadgeTier` INTEGER, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_users_ownerUserId` ON `users` (`ownerUserId`)", connection);
        // communities also carries userId in its key, so one community id can appear once for each
        // (userId, ownerUserId) pair.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `communities` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `slug` TEXT, `shortName` TEXT, `image` TEXT, `followersCount` INTEGER, `isFollowed` INTEGER, `isOwner` INTEGER, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_communities_userId` ON `communities` (`userId`)", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_communities_ownerUserId` ON `communities` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientUsername` TEXT NOT NULL, `actorId` TEXT, `actorUsername` TEXT, `actorFullName` TEXT, `actorAvatarUrl` TEXT, `actorIsVerified` INTEGER NOT NULL, `actorIsPrivate` INTEGER NOT NULL, `verb` TEXT NOT NULL, `description` TEXT, `targetId` TEXT, `targetType` TEXT, `targetDisplayText` TEXT, `actionObjectId` TEXT, `actionObjectType` TEXT, `actionObjectDisplayText` TEXT, `level` TEXT NOT NULL, `unread` INTEGER NOT NULL, `readAt` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `actorCount` INTEGER NOT NULL, `isAggregated` INTEGER NOT NULL, `message` TEXT NOT NULL, `recentActors` TEXT, `actionObjectInfo` TEXT, `extraData` TEXT, `notificationData` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_notifications_ownerUserId` ON `notifications` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `encryptedContent` TEXT NOT NULL, `messageType` TEXT NOT NULL, `status` TEXT, `metadata` TEXT, `encryptionIv` TEXT, `encryptionPublicKey` TEXT, `encryptionMessageNumber` INTEGER, `replyToId` TEXT, `isEdited` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `senderUsername` TEXT NOT NULL, `senderFullName` TEXT NOT NULL, `senderAvatarUrl` TEXT, `senderIsVerified` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, `sessionId` TEXT, `keyVersion` INTEGER, `replyToSnapshot` TEXT, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_messages_ownerUserId` ON `messages` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `conversations` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `conversationType` TEXT NOT NULL, `name` TEXT, `iconUrl` TEXT, `isActive` INTEGER NOT NULL, `lastMessageContent` TEXT, `lastMessageType` TEXT, `lastMessageSenderId` TEXT, `lastMessageSenderUsername` TEXT, `lastMessageSenderFullName` TEXT, `lastMessageCreatedAt` TEXT, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `notificationPreference` TEXT NOT NULL, `autoDeleteMessages` INTEGER NOT NULL, `allowCalls` INTEGER NOT NULL, `participantsJson` TEXT, `unreadCount` INTEGER NOT NULL, `lastMentionAt` TEXT, `lastMentionMessageId` TEXT, `requestState` TEXT, `requestedByMe` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_conversations_ownerUserId` ON `conversations` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `message_reactions` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `reactionType` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_message_reactions_ownerUserId` ON `message_reactions` (`ownerUserId`)", connection);
        // AUTOINCREMENT stops SQLite from reusing the ids of deleted rows. Nothing in this table
        // makes (messageId, userId) unique, so the same receipt can be stored more than once.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `read_receipts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerUserId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `readAt` TEXT NOT NULL)", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_read_receipts_ownerUserId` ON `read_receipts` (`ownerUserId`)", connection);
        // app_usage and dnd_settings have no ownerUserId column, so unlike the other tables their
        // rows are not split by owner.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `app_usage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER, `duration` INTEGER NOT NULL, `date` TEXT NOT NULL, `hour` INTEGER NOT NULL, `dayOfWeek` INTEGER NOT NULL, `isDndTime` INTEGER NOT NULL)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `dnd_settings` (`id` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, `startHour` INTEGER NOT NULL, `startMinute` INTEGER NOT NULL, `endHour` INTEGER NOT NULL, `endMinute` INTEGER NOT NULL, `activeDays` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `rewards_summary_cache` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `dataJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_rewards_summary_cache_ownerUserId` ON `rewards_summary_cache` (`ownerUserId`)", connection);
        // leaderboard_cache keys on period instead of id, each paired with ownerUserId.
        // reward_catalog_cache does the same with feedKey, and voice_playback_state with
        // messageId.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `leaderboard_cache` (`period` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `leaderboardsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`period`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_leaderboard_cache_ownerUserId` ON `leaderboard_cache` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `leaderboard_entries_cache` (`leaderboardId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `entriesJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`leaderboardId`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_leaderboard_entries_cache_ownerUserId` ON `leaderboard_entries_cache` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `reward_catalog_cache` (`feedKey` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `itemsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`feedKey`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_reward_catalog_cache_ownerUserId` ON `reward_catalog_cache` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `my_boosts_cache` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `boostsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_my_boosts_cache_ownerUserId` ON `my_boosts_cache` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `voice_playback_state` (`messageId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `playedFully` INTEGER NOT NULL, `lastPositionSeconds` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `ownerUserId`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_voice_playback_state_ownerUserId` ON `voice_playback_state` (`ownerUserId`)", connection);
        // outbox_send is keyed by id alone, unlike the other tables that hold ownerUserId. state
        // gets its own index next to the ownerUserId one.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `outbox_send` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `kind` TEXT NOT NULL, `target` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `state` TEXT NOT NULL, `attempt` INTEGER NOT NULL, `lastError` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_outbox_send_ownerUserId` ON `outbox_send` (`ownerUserId`)", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_outbox_send_state` ON `outbox_send` (`state`)", connection);
        // outbox_file rows are keyed by (sendId, index), so one send can own many files, each
        // under a distinct index. A second row with the same pair violates the key.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `outbox_file` (`sendId` TEXT NOT NULL, `index` INTEGER NOT NULL, `stagedPath` TEXT NOT NULL, `fileType` TEXT NOT NULL, `contentType` TEXT NOT NULL, `displayName` TEXT NOT NULL, `bytesTotal` INTEGER NOT NULL, `assetId` TEXT, `key` TEXT, `cdnUrl` TEXT, PRIMARY KEY(`sendId`, `index`))", connection);
        JsonFactory.execSql("CREATE INDEX IF NOT EXISTS `index_outbox_file_sendId` ON `outbox_file` (`sendId`)", connection);
        // At most one draft row exists per (ownerUserId, conversationId) pair.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS `message_drafts` (`ownerUserId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `text` TEXT NOT NULL, `replyToMessageId` TEXT, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`ownerUserId`, `conversationId`))", connection);
        // room_master_table is created after every application table, so its row is written only
        // if all the statements before it ran without throwing.
        JsonFactory.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection);
        // The row id is a fixed constant and is the INTEGER PRIMARY KEY, so INSERT OR REPLACE
        // overwrites the single existing row rather than adding a second one. The hash written
        // here is the same string as the first hash passed to the constructor, and the two copies
        // have to be changed together.
        JsonFactory.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b091a1c0a73bf7331a0e27763ff59348')", connection);
    }

    /**
     * Drops every table that createAllTables creates. Their indexes go with them, and
     * room_master_table is left in place. A table added to createAllTables without a DROP here
     * survives this call.
     */
    @Override
    public final void dropAllTables(final DaoContinuation connection) {
        // IF EXISTS lets this run on a database that lacks some or all of these tables.
        JsonFactory.execSql("DROP TABLE IF EXISTS `placeholder`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `feeds`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `comments`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `users`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `communities`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `notifications`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `messages`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `conversations`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `message_reactions`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `read_receipts`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `app_usage`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `dnd_settings`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `rewards_summary_cache`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `leaderboard_cache`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `leaderboard_entries_cache`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `reward_catalog_cache`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `my_boosts_cache`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `voice_playback_state`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `outbox_send`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `outbox_file`", connection);
        JsonFactory.execSql("DROP TABLE IF EXISTS `message_drafts`", connection);
    }

    /**
     * No extra work is done after the tables are created.
     */
    @Override
    public final void onCreate(final DaoContinuation connection) {
    }

    /**
     * This runs on every open and sets up the invalidation tracker on this connection each time.
     */
    @Override
    public final void onOpen(final DaoContinuation connection) {
        this.database.internalInitInvalidationTracker(connection);
    }

    /**
     * No work is done after migration.
     */
    @Override
    public final void onPostMigrate(final DaoContinuation connection) {
    }

    @Override
    public final void onPreMigrate(final DaoContinuation connection) {
        // Clears FTS triggers through AppUtils before migration steps run on this connection.
        AppUtils.dropRoomFtsTriggers(connection);
    }

    /**
     * This builds the expected shape of each table, in creation order, and compares it with what
     * readTableInfo reports on this connection. The first table that differs returns at once, with
     * a message naming the table, its entity class and both specs. Tables after it are not checked
     * in that call.
     */
    @Override
    public final z0_2 onValidateSchema(final DaoContinuation connection) {
        // j_2.l puts the last column into the map and returns the foreign-key set
        final LinkedHashMap placeholderColumns = new LinkedHashMap<>();
        // The first ColumnSpec argument is the column's position within the primary key, or 0 for
        // a column outside it. Here id is the only key column, so it gets 1. The boolean follows
        // NOT NULL in the CREATE statement.
        final LinkedHashSet placeholderForeignKeys = j_2.l(placeholderColumns, "id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        final LinkedHashSet placeholderIndices = new LinkedHashSet<>();
        // placeholder has no indices, so its index set stays empty.
        final TableSpec placeholderExpected = new TableSpec("placeholder", placeholderColumns, placeholderForeignKeys, placeholderIndices);
        final TableSpec placeholderFound = AppUtilsKt.readTableInfo("placeholder", connection);
        // The expected spec is built from this table's name, columns, foreign-key set and indices.
        // Validation stops here when it does not equal what was read from the connection.
        if (!placeholderExpected.equals(placeholderFound)) {
            // The class name in parentheses is only part of the message text and plays no part in
            // the comparison.
            return new z0_2(false, j_2.h("placeholder(live.vync.core.database.PlaceholderEntity).\n Expected:\n", placeholderExpected, "\n Found:\n", placeholderFound));
        }
        // Each entry must match the feeds CREATE statement. For example, views is declared INTEGER
        // without NOT NULL, so its boolean is false, while displayOrder and updatedAt are NOT NULL
        // and get true.
        final LinkedHashMap feedsColumns = new LinkedHashMap<>();
        feedsColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        feedsColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        feedsColumns.put("views", new ColumnSpec(0, "views", "INTEGER", null, false, 1));
        feedsColumns.put("content", new ColumnSpec(0, "content", "TEXT", null, false, 1));
        feedsColumns.put("title", new ColumnSpec(0, "title", "TEXT", null, false, 1));
        feedsColumns.put("summary", new ColumnSpec(0, "summary", "TEXT", null, false, 1));
        feedsColumns.put("type", new ColumnSpec(0, "type", "TEXT", null, false, 1));
        feedsColumns.put("visibility", new ColumnSpec(0, "visibility", "TEXT", null, false, 1));
        feedsColumns.put("category", new ColumnSpec(0, "category", "TEXT", null, false, 1));
        feedsColumns.put("topics", new ColumnSpec(0, "topics", "TEXT", null, false, 1));
        feedsColumns.put("language", new ColumnSpec(0, "language", "TEXT", null, false, 1));
        feedsColumns.put("tags", new ColumnSpec(0, "tags", "TEXT", null, false, 1));
        feedsColumns.put("mentions", new ColumnSpec(0, "mentions", "TEXT", null, false, 1));
        feedsColumns.put("location", new ColumnSpec(0, "location", "TEXT", null, false, 1));
        feedsColumns.put("isUserAnonymous", new ColumnSpec(0, "isUserAnonymous", "INTEGER", null, false, 1));
        feedsColumns.put("revealAt", new ColumnSpec(0, "revealAt", "TEXT", null, false, 1));
        feedsColumns.put("isRevealed", new ColumnSpec(0, "isRevealed", "INTEGER", null, false, 1));
        feedsColumns.put("allowComments", new ColumnSpec(0, "allowComments", "INTEGER", null, false, 1));
        feedsColumns.put("allowReposts", new ColumnSpec(0, "allowReposts", "INTEGER", null, false, 1));
        feedsColumns.put("allowMentions", new ColumnSpec(0, "allowMentions", "INTEGER", null, false, 1));
        feedsColumns.put("allowShares", new ColumnSpec(0, "allowShares", "INTEGER", null, false, 1));
        feedsColumns.put("allowDownloads", new ColumnSpec(0, "allowDownloads", "INTEGER", null, false, 1));
        feedsColumns.put("allowGifts", new ColumnSpec(0, "allowGifts", "INTEGER", null, false, 1));
        feedsColumns.put("giftCoins", new ColumnSpec(0, "giftCoins", "INTEGER", null, false, 1));
        feedsColumns.put("allowLikes", new ColumnSpec(0, "allowLikes", "INTEGER", null, false, 1));
        feedsColumns.put("hasLiked", new ColumnSpec(0, "hasLiked", "INTEGER", null, false, 1));
        feedsColumns.put("hasReposted", new ColumnSpec(0, "hasReposted", "INTEGER", null, false, 1));
        feedsColumns.put("isSaved", new ColumnSpec(0, "isSaved", "INTEGER", null, false, 1));
        feedsColumns.put("nsfw", new ColumnSpec(0, "nsfw", "INTEGER", null, false, 1));
        feedsColumns.put("parent", new ColumnSpec(0, "parent", "TEXT", null, false, 1));
        feedsColumns.put("replyTo", new ColumnSpec(0, "replyTo", "TEXT", null, false, 1));
        feedsColumns.put("sourceUrl", new ColumnSpec(0, "sourceUrl", "TEXT", null, false, 1));
        feedsColumns.put("attachmentUrls", new ColumnSpec(0, "attachmentUrls", "TEXT", null, false, 1));
        feedsColumns.put("readingTime", new ColumnSpec(0, "readingTime", "INTEGER", null, false, 1));
        feedsColumns.put("publishedAt", new ColumnSpec(0, "publishedAt", "TEXT", null, false, 1));
        feedsColumns.put("expiresAt", new ColumnSpec(0, "expiresAt", "TEXT", null, false, 1));
        feedsColumns.put("metadata", new ColumnSpec(0, "metadata", "TEXT", null, false, 1));
        feedsColumns.put("userId", new ColumnSpec(0, "userId", "TEXT", null, false, 1));
        feedsColumns.put("user", new ColumnSpec(0, "user", "TEXT", null, false, 1));
        feedsColumns.put("media", new ColumnSpec(0, "media", "TEXT", null, false, 1));
        feedsColumns.put("poll", new ColumnSpec(0, "poll", "TEXT", null, false, 1));
        feedsColumns.put("communityId", new ColumnSpec(0, "communityId", "TEXT", null, false, 1));
        feedsColumns.put("communityDetails", new ColumnSpec(0, "communityDetails", "TEXT", null, false, 1));
        feedsColumns.put("likes", new ColumnSpec(0, "likes", "INTEGER", null, false, 1));
        feedsColumns.put("saves", new ColumnSpec(0, "saves", "INTEGER", null, false, 1));
        feedsColumns.put("reposts", new ColumnSpec(0, "reposts", "INTEGER", null, false, 1));
        feedsColumns.put("quotes", new ColumnSpec(0, "quotes", "INTEGER", null, false, 1));
        feedsColumns.put("shares", new ColumnSpec(0, "shares", "INTEGER", null, false, 1));
        feedsColumns.put("isEdited", new ColumnSpec(0, "isEdited", "INTEGER", null, false, 1));
        feedsColumns.put("createdAt", new ColumnSpec(0, "createdAt", "TEXT", null, false, 1));
        feedsColumns.put("comments", new ColumnSpec(0, "comments", "INTEGER", null, false, 1));
        feedsColumns.put("isDeleted", new ColumnSpec(0, "isDeleted", "INTEGER", null, false, 1));
        feedsColumns.put("isArchived", new ColumnSpec(0, "isArchived", "INTEGER", null, false, 1));
        feedsColumns.put("isHidden", new ColumnSpec(0, "isHidden", "INTEGER", null, false, 1));
        feedsColumns.put("isPinned", new ColumnSpec(0, "isPinned", "INTEGER", null, false, 1));
        feedsColumns.put("parentFeedId", new ColumnSpec(0, "parentFeedId", "TEXT", null, false, 1));
        feedsColumns.put("feedType", new ColumnSpec(0, "feedType", "TEXT", null, false, 1));
        feedsColumns.put("displayOrder", new ColumnSpec(0, "displayOrder", "INTEGER", null, true, 1));
        final LinkedHashSet feedsForeignKeys = j_2.l(feedsColumns, "updatedAt", new ColumnSpec(0, "updatedAt", "INTEGER", null, true, 1));
        final Set feedsIndices = new LinkedHashSet<>();
        // Each IndexSpec lists its columns in index order, with one "ASC" per column. The flag is
        // false because none of the CREATE INDEX statements is UNIQUE.
        feedsIndices.add(new IndexSpec("index_feeds_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        // There are two columns and two orders. Both lists must keep the same length and the
        // column order of index_feeds_feedType_isDeleted.
        feedsIndices.add(new IndexSpec("index_feeds_feedType_isDeleted", CollectionsKt.listOf(new String[] { "feedType", "isDeleted" }), CollectionsKt.listOf(new String[] { "ASC", "ASC" }), false));
        feedsIndices.add(new IndexSpec("index_feeds_userId", CollectionsKt.listOf("userId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec feedsExpected = new TableSpec("feeds", feedsColumns, feedsForeignKeys, feedsIndices);
        final TableSpec feedsFound = AppUtilsKt.readTableInfo("feeds", connection);
        if (!feedsExpected.equals(feedsFound)) {
            return new z0_2(false, j_2.h("feeds(live.vync.features.home.database.FeedEntity).\n Expected:\n", feedsExpected, "\n Found:\n", feedsFound));
        }
        final LinkedHashMap commentsColumns = new LinkedHashMap<>();
        commentsColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        commentsColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        commentsColumns.put("feedId", new ColumnSpec(0, "feedId", "TEXT", null, true, 1));
        commentsColumns.put("userId", new ColumnSpec(0, "userId", "TEXT", null, true, 1));
        commentsColumns.put("userDetails", new ColumnSpec(0, "userDetails", "TEXT", null, false, 1));
        commentsColumns.put("username", new ColumnSpec(0, "username", "TEXT", null, false, 1));
        commentsColumns.put("user_name_display", new ColumnSpec(0, "user_name_display", "TEXT", null, false, 1));
        commentsColumns.put("userProfilePic", new ColumnSpec(0, "userProfilePic", "TEXT", null, false, 1));
        commentsColumns.put("content", new ColumnSpec(0, "content", "TEXT", null, false, 1));
        commentsColumns.put("parentId", new ColumnSpec(0, "parentId", "TEXT", null, false, 1));
        commentsColumns.put("likesCount", new ColumnSpec(0, "likesCount", "INTEGER", null, true, 1));
        commentsColumns.put("repliesCount", new ColumnSpec(0, "repliesCount", "INTEGER", null, true, 1));
        commentsColumns.put("hasMedia", new ColumnSpec(0, "hasMedia", "INTEGER", null, true, 1));
        commentsColumns.put("media", new ColumnSpec(0, "media", "TEXT", null, false, 1));
        commentsColumns.put("createdAt", new ColumnSpec(0, "createdAt", "TEXT", null, true, 1));
        // In comments, updatedAt is TEXT and nullable, but in feeds it is INTEGER NOT NULL. The
        // type and the nullability flag must come from this table's own CREATE statement, not from
        // a column of the same name in another table.
        commentsColumns.put("updatedAt", new ColumnSpec(0, "updatedAt", "TEXT", null, false, 1));
        commentsColumns.put("hasLiked", new ColumnSpec(0, "hasLiked", "INTEGER", null, true, 1));
        commentsColumns.put("replies", new ColumnSpec(0, "replies", "TEXT", null, false, 1));
        final LinkedHashSet commentsForeignKeys = j_2.l(commentsColumns, "cachedAt", new ColumnSpec(0, "cachedAt", "INTEGER", null, true, 1));
        final Set commentsIndices = new LinkedHashSet<>();
        commentsIndices.add(new IndexSpec("index_comments_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec commentsExpected = new TableSpec("comments", commentsColumns, commentsForeignKeys, commentsIndices);
        final TableSpec commentsFound = AppUtilsKt.readTableInfo("comments", connection);
        if (!commentsExpected.equals(commentsFound)) {
            return new z0_2(false, j_2.h("comments(live.vync.features.home.database.CommentEntity).\n Expected:\n", commentsExpected, "\n Found:\n", commentsFound));
        }
        final LinkedHashMap usersColumns = new LinkedHashMap<>();
        usersColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        usersColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        usersColumns.put("email", new ColumnSpec(0, "email", "TEXT", null, false, 1));
        usersColumns.put("dateOfBirth", new ColumnSpec(0, "dateOfBirth", "TEXT", null, false, 1));
        usersColumns.put("accountStatus", new ColumnSpec(0, "accountStatus", "TEXT", null, false, 1));
        usersColumns.put("avatarUrl", new ColumnSpec(0, "avatarUrl", "TEXT", null, false, 1));
        usersColumns.put("coverUrl", new ColumnSpec(0, "coverUrl", "TEXT", null, false, 1));
        usersColumns.put("bio", new ColumnSpec(0, "bio", "TEXT", null, false, 1));
        usersColumns.put("dateOfBirthAlt", new ColumnSpec(0, "dateOfBirthAlt", "TEXT", null, false, 1));
        usersColumns.put("emailVerified", new ColumnSpec(0, "emailVerified", "INTEGER", null, true, 1));
        usersColumns.put("followersCount", new ColumnSpec(0, "followersCount", "INTEGER", null, false, 1));
        usersColumns.put("followingCount", new ColumnSpec(0, "followingCount", "INTEGER", null, false, 1));
        usersColumns.put("fullName", new ColumnSpec(0, "fullName", "TEXT", null, false, 1));
        usersColumns.put("gender", new ColumnSpec(0, "gender", "TEXT", null, false, 1));
        usersColumns.put("birthday", new ColumnSpec(0, "birthday", "TEXT", null, false, 1));
        usersColumns.put("isVerified", new ColumnSpec(0, "isVerified", "INTEGER", null, false, 1));
        usersColumns.put("location", new ColumnSpec(0, "location", "TEXT", null, false, 1));
        usersColumns.put("isPrivate", new ColumnSpec(0, "isPrivate", "INTEGER", null, false, 1));
        usersColumns.put("language", new ColumnSpec(0, "language", "TEXT", null, false, 1));
        usersColumns.put("phoneNumber", new ColumnSpec(0, "phoneNumber", "TEXT", null, false, 1));
        usersColumns.put("isPhoneVerified", new ColumnSpec(0, "isPhoneVerified", "INTEGER", null, false, 1));
        usersColumns.put("timezone", new ColumnSpec(0, "timezone", "TEXT", null, false, 1));
        usersColumns.put("website", new ColumnSpec(0, "website", "TEXT", null, false, 1));
        usersColumns.put("postsCount", new ColumnSpec(0, "postsCount", "INTEGER", null, false, 1));
        usersColumns.put("role", new ColumnSpec(0, "role", "TEXT", null, false, 1));
        usersColumns.put("username", new ColumnSpec(0, "username", "TEXT", null, false, 1));
        usersColumns.put("isFollowed", new ColumnSpec(0, "isFollowed", "INTEGER", null, false, 1));
        usersColumns.put("createdAt", new ColumnSpec(0, "createdAt", "TEXT", null, false, 1));
        usersColumns.put("updatedAt", new ColumnSpec(0, "updatedAt", "TEXT", null, false, 1));
        usersColumns.put("verificationBadges", new ColumnSpec(0, "verificationBadges", "TEXT", null, false, 1));
        usersColumns.put("gifterLevel", new ColumnSpec(0, "gifterLevel", "INTEGER", null, false, 1));
        usersColumns.put("gifterBadgeTier", new ColumnSpec(0, "gifterBadgeTier", "INTEGER", null, false, 1));
        usersColumns.put("hostLevel", new ColumnSpec(0, "hostLevel", "INTEGER", null, false, 1));
        usersColumns.put("hostBadgeTier", new ColumnSpec(0, "hostBadgeTier", "INTEGER", null, false, 1));
        final LinkedHashSet usersForeignKeys = j_2.l(usersColumns, "cachedAt", new ColumnSpec(0, "cachedAt", "INTEGER", null, true, 1));
        final Set usersIndices = new LinkedHashSet<>();
        usersIndices.add(new IndexSpec("index_users_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec usersExpected = new TableSpec("users", usersColumns, usersForeignKeys, usersIndices);
        final TableSpec usersFound = AppUtilsKt.readTableInfo("users", connection);
        if (!usersExpected.equals(usersFound)) {
            return new z0_2(false, j_2.h("users(live.vync.features.profile.database.UserEntity).\n Expected:\n", usersExpected, "\n Found:\n", usersFound));
        }
        final LinkedHashMap communitiesColumns = new LinkedHashMap<>();
        communitiesColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        communitiesColumns.put("userId", new ColumnSpec(2, "userId", "TEXT", null, true, 1));
        // The key positions follow PRIMARY KEY(`id`, `userId`, `ownerUserId`), so id is 1, userId
        // is 2 and ownerUserId is 3. Reordering the key columns in the CREATE statement means
        // renumbering them here.
        communitiesColumns.put("ownerUserId", new ColumnSpec(3, "ownerUserId", "TEXT", null, true, 1));
        communitiesColumns.put("name", new ColumnSpec(0, "name", "TEXT", null, true, 1));
        communitiesColumns.put("description", new ColumnSpec(0, "description", "TEXT", null, false, 1));
        communitiesColumns.put("slug", new ColumnSpec(0, "slug", "TEXT", null, false, 1));
        communitiesColumns.put("shortName", new ColumnSpec(0, "shortName", "TEXT", null, false, 1));
        communitiesColumns.put("image", new ColumnSpec(0, "image", "TEXT", null, false, 1));
        communitiesColumns.put("followersCount", new ColumnSpec(0, "followersCount", "INTEGER", null, false, 1));
        communitiesColumns.put("isFollowed", new ColumnSpec(0, "isFollowed", "INTEGER", null, false, 1));
        communitiesColumns.put("isOwner", new ColumnSpec(0, "isOwner", "INTEGER", null, false, 1));
        final LinkedHashSet communitiesForeignKeys = j_2.l(communitiesColumns, "cachedAt", new ColumnSpec(0, "cachedAt", "INTEGER", null, true, 1));
        final Set communitiesIndices = new LinkedHashSet<>();
        communitiesIndices.add(new IndexSpec("index_communities_userId", CollectionsKt.listOf("userId"), CollectionsKt.listOf("ASC"), false));
        communitiesIndices.add(new IndexSpec("index_communities_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec communitiesExpected = new TableSpec("communities", communitiesColumns, communitiesForeignKeys, communitiesIndices);
        final TableSpec communitiesFound = AppUtilsKt.readTableInfo("communities", connection);
        if (!communitiesExpected.equals(communitiesFound)) {
            return new z0_2(false, j_2.h("communities(live.vync.features.profile.database.CommunityEntity).\n Expected:\n", communitiesExpected, "\n Found:\n", communitiesFound));
        }
        final LinkedHashMap notificationsColumns = new LinkedHashMap<>();
        notificationsColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        notificationsColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        notificationsColumns.put("recipientId", new ColumnSpec(0, "recipientId", "TEXT", null, true, 1));
        notificationsColumns.put("recipientUsername", new ColumnSpec(0, "recipientUsername", "TEXT", null, true, 1));
        notificationsColumns.put("actorId", new ColumnSpec(0, "actorId", "TEXT", null, false, 1));
        notificationsColumns.put("actorUsername", new ColumnSpec(0, "actorUsername", "TEXT", null, false, 1));
        notificationsColumns.put("actorFullName", new ColumnSpec(0, "actorFullName", "TEXT", null, false, 1));
        notificationsColumns.put("actorAvatarUrl", new ColumnSpec(0, "actorAvatarUrl", "TEXT", null, false, 1));
        notificationsColumns.put("actorIsVerified", new ColumnSpec(0, "actorIsVerified", "INTEGER", null, true, 1));
        notificationsColumns.put("actorIsPrivate", new ColumnSpec(0, "actorIsPrivate", "INTEGER", null, true, 1));
        notificationsColumns.put("verb", new ColumnSpec(0, "verb", "TEXT", null, true, 1));
        notificationsColumns.put("description", new ColumnSpec(0, "description", "TEXT", null, false, 1));
        notificationsColumns.put("targetId", new ColumnSpec(0, "targetId", "TEXT", null, false, 1));
        notificationsColumns.put("targetType", new ColumnSpec(0, "targetType", "TEXT", null, false, 1));
        notificationsColumns.put("targetDisplayText", new ColumnSpec(0, "targetDisplayText", "TEXT", null, false, 1));
        notificationsColumns.put("actionObjectId", new ColumnSpec(0, "actionObjectId", "TEXT", null, false, 1));
        notificationsColumns.put("actionObjectType", new ColumnSpec(0, "actionObjectType", "TEXT", null, false, 1));
        notificationsColumns.put("actionObjectDisplayText", new ColumnSpec(0, "actionObjectDisplayText", "TEXT", null, false, 1));
        notificationsColumns.put("level", new ColumnSpec(0, "level", "TEXT", null, true, 1));
        notificationsColumns.put("unread", new ColumnSpec(0, "unread", "INTEGER", null, true, 1));
        notificationsColumns.put("readAt", new ColumnSpec(0, "readAt", "TEXT", null, false, 1));
        notificationsColumns.put("createdAt", new ColumnSpec(0, "createdAt", "TEXT", null, true, 1));
        notificationsColumns.put("updatedAt", new ColumnSpec(0, "updatedAt", "TEXT", null, true, 1));
        notificationsColumns.put("actorCount", new ColumnSpec(0, "actorCount", "INTEGER", null, true, 1));
        notificationsColumns.put("isAggregated", new ColumnSpec(0, "isAggregated", "INTEGER", null, true, 1));
        notificationsColumns.put("message", new ColumnSpec(0, "message", "TEXT", null, true, 1));
        notificationsColumns.put("recentActors", new ColumnSpec(0, "recentActors", "TEXT", null, false, 1));
        notificationsColumns.put("actionObjectInfo", new ColumnSpec(0, "actionObjectInfo", "TEXT", null, false, 1));
        notificationsColumns.put("extraData", new ColumnSpec(0, "extraData", "TEXT", null, false, 1));
        notificationsColumns.put("notificationData", new ColumnSpec(0, "notificationData", "TEXT", null, false, 1));
        final LinkedHashSet notificationsForeignKeys = j_2.l(notificationsColumns, "cachedAt", new ColumnSpec(0, "cachedAt", "INTEGER", null, true, 1));
        final Set notificationsIndices = new LinkedHashSet<>();
        notificationsIndices.add(new IndexSpec("index_notifications_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec notificationsExpected = new TableSpec("notifications", notificationsColumns, notificationsForeignKeys, notificationsIndices);
        final TableSpec notificationsFound = AppUtilsKt.readTableInfo("notifications", connection);
        if (!notificationsExpected.equals(notificationsFound)) {
            return new z0_2(false, j_2.h("notifications(live.vync.features.notifications.database.NotificationEntity).\n Expected:\n", notificationsExpected, "\n Found:\n", notificationsFound));
        }
        final LinkedHashMap messagesColumns = new LinkedHashMap<>();
        messagesColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        messagesColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        messagesColumns.put("conversationId", new ColumnSpec(0, "conversationId", "TEXT", null, true, 1));
        messagesColumns.put("senderId", new ColumnSpec(0, "senderId", "TEXT", null, true, 1));
        messagesColumns.put("encryptedContent", new ColumnSpec(0, "encryptedContent", "TEXT", null, true, 1));
        messagesColumns.put("messageType", new ColumnSpec(0, "messageType", "TEXT", null, true, 1));
        messagesColumns.put("status", new ColumnSpec(0, "status", "TEXT", null, false, 1));
        messagesColumns.put("metadata", new ColumnSpec(0, "metadata", "TEXT", null, false, 1));
        messagesColumns.put("encryptionIv", new ColumnSpec(0, "encryptionIv", "TEXT", null, false, 1));
        messagesColumns.put("encryptionPublicKey", new ColumnSpec(0, "encryptionPublicKey", "TEXT", null, false, 1));
        messagesColumns.put("encryptionMessageNumber", new ColumnSpec(0, "encryptionMessageNumber", "INTEGER", null, false, 1));
        messagesColumns.put("replyToId", new ColumnSpec(0, "replyToId", "TEXT", null, false, 1));
        messagesColumns.put("isEdited", new ColumnSpec(0, "isEdited", "INTEGER", null, true, 1));
        messagesColumns.put("isDeleted", new ColumnSpec(0, "isDeleted", "INTEGER", null, true, 1));
        messagesColumns.put("createdAt", new ColumnSpec(0, "createdAt", "TEXT", null, true, 1));
        messagesColumns.put("updatedAt", new ColumnSpec(0, "updatedAt", "TEXT", null, true, 1));
        messagesColumns.put("senderUsername", new ColumnSpec(0, "senderUsername", "TEXT", null, true, 1));
        messagesColumns.put("senderFullName", new ColumnSpec(0, "senderFullName", "TEXT", null, true, 1));
        messagesColumns.put("senderAvatarUrl", new ColumnSpec(0, "senderAvatarUrl", "TEXT", null, false, 1));
        messagesColumns.put("senderIsVerified", new ColumnSpec(0, "senderIsVerified", "INTEGER", null, true, 1));
        // In messages, cachedAt is not the last column: sessionId, keyVersion and replyToSnapshot
        // follow it. The column passed on its own below is therefore replyToSnapshot, which is
        // nullable TEXT.
        messagesColumns.put("cachedAt", new ColumnSpec(0, "cachedAt", "INTEGER", null, true, 1));
        messagesColumns.put("sessionId", new ColumnSpec(0, "sessionId", "TEXT", null, false, 1));
        messagesColumns.put("keyVersion", new ColumnSpec(0, "keyVersion", "INTEGER", null, false, 1));
        final LinkedHashSet messagesForeignKeys = j_2.l(messagesColumns, "replyToSnapshot", new ColumnSpec(0, "replyToSnapshot", "TEXT", null, false, 1));
        final Set messagesIndices = new LinkedHashSet<>();
        messagesIndices.add(new IndexSpec("index_messages_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec messagesExpected = new TableSpec("messages", messagesColumns, messagesForeignKeys, messagesIndices);
        final TableSpec messagesFound = AppUtilsKt.readTableInfo("messages", connection);
        if (!messagesExpected.equals(messagesFound)) {
            return new z0_2(false, j_2.h("messages(live.vync.features.messaging.database.MessageEntity).\n Expected:\n", messagesExpected, "\n Found:\n", messagesFound));
        }
        final LinkedHashMap conversationsColumns = new LinkedHashMap<>();
        conversationsColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        conversationsColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        conversationsColumns.put("conversationType", new ColumnSpec(0, "conversationType", "TEXT", null, true, 1));
        conversationsColumns.put("name", new ColumnSpec(0, "name", "TEXT", null, false, 1));
        conversationsColumns.put("iconUrl", new ColumnSpec(0, "iconUrl", "TEXT", null, false, 1));
        conversationsColumns.put("isActive", new ColumnSpec(0, "isActive", "INTEGER", null, true, 1));
        conversationsColumns.put("lastMessageContent", new ColumnSpec(0, "lastMessageContent", "TEXT", null, false, 1));
        conversationsColumns.put("lastMessageType", new ColumnSpec(0, "lastMessageType", "TEXT", null, false, 1));
        conversationsColumns.put("lastMessageSenderId", new ColumnSpec(0, "lastMessageSenderId", "TEXT", null, false, 1));
        conversationsColumns.put("lastMessageSenderUsername", new ColumnSpec(0, "lastMessageSenderUsername", "TEXT", null, false, 1));
        conversationsColumns.put("lastMessageSenderFullName", new ColumnSpec(0, "lastMessageSenderFullName", "TEXT", null, false, 1));
        conversationsColumns.put("lastMessageCreatedAt", new ColumnSpec(0, "lastMessageCreatedAt", "TEXT", null, false, 1));
        conversationsColumns.put("isPinned", new ColumnSpec(0, "isPinned", "INTEGER", null, true, 1));
        conversationsColumns.put("isMuted", new ColumnSpec(0, "isMuted", "INTEGER", null, true, 1));
        conversationsColumns.put("isArchived", new ColumnSpec(0, "isArchived", "INTEGER", null, true, 1));
        conversationsColumns.put("notificationPreference", new ColumnSpec(0, "notificationPreference", "TEXT", null, true, 1));
        conversationsColumns.put("autoDeleteMessages", new ColumnSpec(0, "autoDeleteMessages", "INTEGER", null, true, 1));
        conversationsColumns.put("allowCalls", new ColumnSpec(0, "allowCalls", "INTEGER", null, true, 1));
        conversationsColumns.put("participantsJson", new ColumnSpec(0, "participantsJson", "TEXT", null, false, 1));
        conversationsColumns.put("unreadCount", new ColumnSpec(0, "unreadCount", "INTEGER", null, true, 1));
        conversationsColumns.put("lastMentionAt", new ColumnSpec(0, "lastMentionAt", "TEXT", null, false, 1));
        conversationsColumns.put("lastMentionMessageId", new ColumnSpec(0, "lastMentionMessageId", "TEXT", null, false, 1));
        conversationsColumns.put("requestState", new ColumnSpec(0, "requestState", "TEXT", null, false, 1));
        conversationsColumns.put("requestedByMe", new ColumnSpec(0, "requestedByMe", "INTEGER", null, true, 1));
        conversationsColumns.put("createdAt", new ColumnSpec(0, "createdAt", "TEXT", null, false, 1));
        conversationsColumns.put("updatedAt", new ColumnSpec(0, "updatedAt", "TEXT", null, false, 1));
        final LinkedHashSet conversationsForeignKeys = j_2.l(conversationsColumns, "cachedAt", new ColumnSpec(0, "cachedAt", "INTEGER", null, true, 1));
        final Set conversationsIndices = new LinkedHashSet<>();
        conversationsIndices.add(new IndexSpec("index_conversations_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec conversationsExpected = new TableSpec("conversations", conversationsColumns, conversationsForeignKeys, conversationsIndices);
        final TableSpec conversationsFound = AppUtilsKt.readTableInfo("conversations", connection);
        if (!conversationsExpected.equals(conversationsFound)) {
            return new z0_2(false, j_2.h("conversations(live.vync.features.messaging.database.ConversationEntity).\n Expected:\n", conversationsExpected, "\n Found:\n", conversationsFound));
        }
        final LinkedHashMap reactionsColumns = new LinkedHashMap<>();
        reactionsColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        reactionsColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        reactionsColumns.put("messageId", new ColumnSpec(0, "messageId", "TEXT", null, true, 1));
        reactionsColumns.put("userId", new ColumnSpec(0, "userId", "TEXT", null, true, 1));
        reactionsColumns.put("reactionType", new ColumnSpec(0, "reactionType", "TEXT", null, true, 1));
        final LinkedHashSet reactionsForeignKeys = j_2.l(reactionsColumns, "createdAt", new ColumnSpec(0, "createdAt", "TEXT", null, true, 1));
        final Set reactionsIndices = new LinkedHashSet<>();
        reactionsIndices.add(new IndexSpec("index_message_reactions_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec reactionsExpected = new TableSpec("message_reactions", reactionsColumns, reactionsForeignKeys, reactionsIndices);
        final TableSpec reactionsFound = AppUtilsKt.readTableInfo("message_reactions", connection);
        if (!reactionsExpected.equals(reactionsFound)) {
            return new z0_2(false, j_2.h("message_reactions(live.vync.features.messaging.database.MessageReactionEntity).\n Expected:\n", reactionsExpected, "\n Found:\n", reactionsFound));
        }
        final LinkedHashMap readReceiptsColumns = new LinkedHashMap<>();
        readReceiptsColumns.put("id", new ColumnSpec(1, "id", "INTEGER", null, true, 1));
        // read_receipts keys on the autoincrement id alone, so ownerUserId gets key position 0
        // here. In most other tables it gets 2.
        readReceiptsColumns.put("ownerUserId", new ColumnSpec(0, "ownerUserId", "TEXT", null, true, 1));
        readReceiptsColumns.put("messageId", new ColumnSpec(0, "messageId", "TEXT", null, true, 1));
        readReceiptsColumns.put("userId", new ColumnSpec(0, "userId", "TEXT", null, true, 1));
        final LinkedHashSet readReceiptsForeignKeys = j_2.l(readReceiptsColumns, "readAt", new ColumnSpec(0, "readAt", "TEXT", null, true, 1));
        final Set readReceiptsIndices = new LinkedHashSet<>();
        readReceiptsIndices.add(new IndexSpec("index_read_receipts_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec readReceiptsExpected = new TableSpec("read_receipts", readReceiptsColumns, readReceiptsForeignKeys, readReceiptsIndices);
        final TableSpec readReceiptsFound = AppUtilsKt.readTableInfo("read_receipts", connection);
        if (!readReceiptsExpected.equals(readReceiptsFound)) {
            return new z0_2(false, j_2.h("read_receipts(live.vync.features.messaging.database.ReadReceiptEntity).\n Expected:\n", readReceiptsExpected, "\n Found:\n", readReceiptsFound));
        }
        final LinkedHashMap appUsageColumns = new LinkedHashMap<>();
        appUsageColumns.put("id", new ColumnSpec(1, "id", "INTEGER", null, true, 1));
        appUsageColumns.put("startTime", new ColumnSpec(0, "startTime", "INTEGER", null, true, 1));
        appUsageColumns.put("endTime", new ColumnSpec(0, "endTime", "INTEGER", null, false, 1));
        appUsageColumns.put("duration", new ColumnSpec(0, "duration", "INTEGER", null, true, 1));
        appUsageColumns.put("date", new ColumnSpec(0, "date", "TEXT", null, true, 1));
        appUsageColumns.put("hour", new ColumnSpec(0, "hour", "INTEGER", null, true, 1));
        appUsageColumns.put("dayOfWeek", new ColumnSpec(0, "dayOfWeek", "INTEGER", null, true, 1));
        final LinkedHashSet appUsageForeignKeys = j_2.l(appUsageColumns, "isDndTime", new ColumnSpec(0, "isDndTime", "INTEGER", null, true, 1));
        // app_usage has no CREATE INDEX, so this set stays empty. Adding an index to the table
        // means adding a matching IndexSpec here.
        final LinkedHashSet appUsageIndices = new LinkedHashSet<>();
        final TableSpec appUsageExpected = new TableSpec("app_usage", appUsageColumns, appUsageForeignKeys, appUsageIndices);
        final TableSpec appUsageFound = AppUtilsKt.readTableInfo("app_usage", connection);
        if (!appUsageExpected.equals(appUsageFound)) {
            return new z0_2(false, j_2.h("app_usage(live.vync.features.settings.database.AppUsageEntity).\n Expected:\n", appUsageExpected, "\n Found:\n", appUsageFound));
        }
        final LinkedHashMap dndSettingsColumns = new LinkedHashMap<>();
        dndSettingsColumns.put("id", new ColumnSpec(1, "id", "INTEGER", null, true, 1));
        dndSettingsColumns.put("isEnabled", new ColumnSpec(0, "isEnabled", "INTEGER", null, true, 1));
        dndSettingsColumns.put("startHour", new ColumnSpec(0, "startHour", "INTEGER", null, true, 1));
        dndSettingsColumns.put("startMinute", new ColumnSpec(0, "startMinute", "INTEGER", null, true, 1));
        dndSettingsColumns.put("endHour", new ColumnSpec(0, "endHour", "INTEGER", null, true, 1));
        dndSettingsColumns.put("endMinute", new ColumnSpec(0, "endMinute", "INTEGER", null, true, 1));
        final LinkedHashSet dndSettingsForeignKeys = j_2.l(dndSettingsColumns, "activeDays", new ColumnSpec(0, "activeDays", "INTEGER", null, true, 1));
        final LinkedHashSet dndSettingsIndices = new LinkedHashSet<>();
        final TableSpec dndSettingsExpected = new TableSpec("dnd_settings", dndSettingsColumns, dndSettingsForeignKeys, dndSettingsIndices);
        final TableSpec dndSettingsFound = AppUtilsKt.readTableInfo("dnd_settings", connection);
        if (!dndSettingsExpected.equals(dndSettingsFound)) {
            return new z0_2(false, j_2.h("dnd_settings(live.vync.features.settings.database.DndSettingsEntity).\n Expected:\n", dndSettingsExpected, "\n Found:\n", dndSettingsFound));
        }
        final LinkedHashMap rewardsSummaryColumns = new LinkedHashMap<>();
        rewardsSummaryColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        rewardsSummaryColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        rewardsSummaryColumns.put("dataJson", new ColumnSpec(0, "dataJson", "TEXT", null, true, 1));
        final LinkedHashSet rewardsSummaryForeignKeys = j_2.l(rewardsSummaryColumns, "lastUpdated", new ColumnSpec(0, "lastUpdated", "INTEGER", null, true, 1));
        final Set rewardsSummaryIndices = new LinkedHashSet<>();
        rewardsSummaryIndices.add(new IndexSpec("index_rewards_summary_cache_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec rewardsSummaryExpected = new TableSpec("rewards_summary_cache", rewardsSummaryColumns, rewardsSummaryForeignKeys, rewardsSummaryIndices);
        final TableSpec rewardsSummaryFound = AppUtilsKt.readTableInfo("rewards_summary_cache", connection);
        if (!rewardsSummaryExpected.equals(rewardsSummaryFound)) {
            return new z0_2(false, j_2.h("rewards_summary_cache(live.vync.features.rewards.database.RewardsSummaryCacheEntity).\n Expected:\n", rewardsSummaryExpected, "\n Found:\n", rewardsSummaryFound));
        }
        final LinkedHashMap leaderboardColumns = new LinkedHashMap<>();
        leaderboardColumns.put("period", new ColumnSpec(1, "period", "TEXT", null, true, 1));
        leaderboardColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        leaderboardColumns.put("leaderboardsJson", new ColumnSpec(0, "leaderboardsJson", "TEXT", null, true, 1));
        final LinkedHashSet leaderboardForeignKeys = j_2.l(leaderboardColumns, "lastUpdated", new ColumnSpec(0, "lastUpdated", "INTEGER", null, true, 1));
        final Set leaderboardIndices = new LinkedHashSet<>();
        leaderboardIndices.add(new IndexSpec("index_leaderboard_cache_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec leaderboardExpected = new TableSpec("leaderboard_cache", leaderboardColumns, leaderboardForeignKeys, leaderboardIndices);
        final TableSpec leaderboardFound = AppUtilsKt.readTableInfo("leaderboard_cache", connection);
        if (!leaderboardExpected.equals(leaderboardFound)) {
            return new z0_2(false, j_2.h("leaderboard_cache(live.vync.features.rewards.database.LeaderboardCacheEntity).\n Expected:\n", leaderboardExpected, "\n Found:\n", leaderboardFound));
        }
        final LinkedHashMap leaderboardEntriesColumns = new LinkedHashMap<>();
        leaderboardEntriesColumns.put("leaderboardId", new ColumnSpec(1, "leaderboardId", "TEXT", null, true, 1));
        leaderboardEntriesColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        leaderboardEntriesColumns.put("entriesJson", new ColumnSpec(0, "entriesJson", "TEXT", null, true, 1));
        final LinkedHashSet leaderboardEntriesForeignKeys = j_2.l(leaderboardEntriesColumns, "lastUpdated", new ColumnSpec(0, "lastUpdated", "INTEGER", null, true, 1));
        final Set leaderboardEntriesIndices = new LinkedHashSet<>();
        leaderboardEntriesIndices.add(new IndexSpec("index_leaderboard_entries_cache_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec leaderboardEntriesExpected = new TableSpec("leaderboard_entries_cache", leaderboardEntriesColumns, leaderboardEntriesForeignKeys, leaderboardEntriesIndices);
        final TableSpec leaderboardEntriesFound = AppUtilsKt.readTableInfo("leaderboard_entries_cache", connection);
        if (!leaderboardEntriesExpected.equals(leaderboardEntriesFound)) {
            return new z0_2(false, j_2.h("leaderboard_entries_cache(live.vync.features.rewards.database.LeaderboardEntriesCacheEntity).\n Expected:\n", leaderboardEntriesExpected, "\n Found:\n", leaderboardEntriesFound));
        }
        final LinkedHashMap rewardCatalogColumns = new LinkedHashMap<>();
        rewardCatalogColumns.put("feedKey", new ColumnSpec(1, "feedKey", "TEXT", null, true, 1));
        rewardCatalogColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        rewardCatalogColumns.put("itemsJson", new ColumnSpec(0, "itemsJson", "TEXT", null, true, 1));
        final LinkedHashSet rewardCatalogForeignKeys = j_2.l(rewardCatalogColumns, "lastUpdated", new ColumnSpec(0, "lastUpdated", "INTEGER", null, true, 1));
        final Set rewardCatalogIndices = new LinkedHashSet<>();
        rewardCatalogIndices.add(new IndexSpec("index_reward_catalog_cache_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec rewardCatalogExpected = new TableSpec("reward_catalog_cache", rewardCatalogColumns, rewardCatalogForeignKeys, rewardCatalogIndices);
        final TableSpec rewardCatalogFound = AppUtilsKt.readTableInfo("reward_catalog_cache", connection);
        if (!rewardCatalogExpected.equals(rewardCatalogFound)) {
            return new z0_2(false, j_2.h("reward_catalog_cache(live.vync.features.rewards.database.RewardCatalogCacheEntity).\n Expected:\n", rewardCatalogExpected, "\n Found:\n", rewardCatalogFound));
        }
        final LinkedHashMap myBoostsColumns = new LinkedHashMap<>();
        myBoostsColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        myBoostsColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        myBoostsColumns.put("boostsJson", new ColumnSpec(0, "boostsJson", "TEXT", null, true, 1));
        final LinkedHashSet myBoostsForeignKeys = j_2.l(myBoostsColumns, "lastUpdated", new ColumnSpec(0, "lastUpdated", "INTEGER", null, true, 1));
        final Set myBoostsIndices = new LinkedHashSet<>();
        myBoostsIndices.add(new IndexSpec("index_my_boosts_cache_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec myBoostsExpected = new TableSpec("my_boosts_cache", myBoostsColumns, myBoostsForeignKeys, myBoostsIndices);
        final TableSpec myBoostsFound = AppUtilsKt.readTableInfo("my_boosts_cache", connection);
        if (!myBoostsExpected.equals(myBoostsFound)) {
            return new z0_2(false, j_2.h("my_boosts_cache(live.vync.features.rewards.database.MyBoostsCacheEntity).\n Expected:\n", myBoostsExpected, "\n Found:\n", myBoostsFound));
        }
        final LinkedHashMap voicePlaybackColumns = new LinkedHashMap<>();
        voicePlaybackColumns.put("messageId", new ColumnSpec(1, "messageId", "TEXT", null, true, 1));
        voicePlaybackColumns.put("ownerUserId", new ColumnSpec(2, "ownerUserId", "TEXT", null, true, 1));
        voicePlaybackColumns.put("playedFully", new ColumnSpec(0, "playedFully", "INTEGER", null, true, 1));
        final LinkedHashSet voicePlaybackForeignKeys = j_2.l(voicePlaybackColumns, "lastPositionSeconds", new ColumnSpec(0, "lastPositionSeconds", "INTEGER", null, true, 1));
        final Set voicePlaybackIndices = new LinkedHashSet<>();
        voicePlaybackIndices.add(new IndexSpec("index_voice_playback_state_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec voicePlaybackExpected = new TableSpec("voice_playback_state", voicePlaybackColumns, voicePlaybackForeignKeys, voicePlaybackIndices);
        final TableSpec voicePlaybackFound = AppUtilsKt.readTableInfo("voice_playback_state", connection);
        if (!voicePlaybackExpected.equals(voicePlaybackFound)) {
            return new z0_2(false, j_2.h("voice_playback_state(live.vync.features.messaging.database.VoicePlaybackStateEntity).\n Expected:\n", voicePlaybackExpected, "\n Found:\n", voicePlaybackFound));
        }
        final LinkedHashMap outboxSendColumns = new LinkedHashMap<>();
        outboxSendColumns.put("id", new ColumnSpec(1, "id", "TEXT", null, true, 1));
        // outbox_send's primary key is id alone, so ownerUserId gets key position 0. It is covered
        // only by index_outbox_send_ownerUserId.
        outboxSendColumns.put("ownerUserId", new ColumnSpec(0, "ownerUserId", "TEXT", null, true, 1));
        outboxSendColumns.put("kind", new ColumnSpec(0, "kind", "TEXT", null, true, 1));
        outboxSendColumns.put("target", new ColumnSpec(0, "target", "TEXT", null, true, 1));
        outboxSendColumns.put("payloadJson", new ColumnSpec(0, "payloadJson", "TEXT", null, true, 1));
        outboxSendColumns.put("state", new ColumnSpec(0, "state", "TEXT", null, true, 1));
        outboxSendColumns.put("attempt", new ColumnSpec(0, "attempt", "INTEGER", null, true, 1));
        outboxSendColumns.put("lastError", new ColumnSpec(0, "lastError", "TEXT", null, false, 1));
        final LinkedHashSet outboxSendForeignKeys = j_2.l(outboxSendColumns, "createdAt", new ColumnSpec(0, "createdAt", "INTEGER", null, true, 1));
        final Set outboxSendIndices = new LinkedHashSet<>();
        outboxSendIndices.add(new IndexSpec("index_outbox_send_ownerUserId", CollectionsKt.listOf("ownerUserId"), CollectionsKt.listOf("ASC"), false));
        outboxSendIndices.add(new IndexSpec("index_outbox_send_state", CollectionsKt.listOf("state"), CollectionsKt.listOf("ASC"), false));
        final TableSpec outboxSendExpected = new TableSpec("outbox_send", outboxSendColumns, outboxSendForeignKeys, outboxSendIndices);
        final TableSpec outboxSendFound = AppUtilsKt.readTableInfo("outbox_send", connection);
        if (!outboxSendExpected.equals(outboxSendFound)) {
            return new z0_2(false, j_2.h("outbox_send(live.vync.core.outbox.database.OutboxSendEntity).\n Expected:\n", outboxSendExpected, "\n Found:\n", outboxSendFound));
        }
        final LinkedHashMap outboxFileColumns = new LinkedHashMap<>();
        outboxFileColumns.put("sendId", new ColumnSpec(1, "sendId", "TEXT", null, true, 1));
        // The column is named `index`, which is an SQL keyword. That is why the CREATE statement
        // backquotes it, and any hand-written query on this table has to quote it the same way.
        outboxFileColumns.put("index", new ColumnSpec(2, "index", "INTEGER", null, true, 1));
        outboxFileColumns.put("stagedPath", new ColumnSpec(0, "stagedPath", "TEXT", null, true, 1));
        outboxFileColumns.put("fileType", new ColumnSpec(0, "fileType", "TEXT", null, true, 1));
        outboxFileColumns.put("contentType", new ColumnSpec(0, "contentType", "TEXT", null, true, 1));
        outboxFileColumns.put("displayName", new ColumnSpec(0, "displayName", "TEXT", null, true, 1));
        outboxFileColumns.put("bytesTotal", new ColumnSpec(0, "bytesTotal", "INTEGER", null, true, 1));
        outboxFileColumns.put("assetId", new ColumnSpec(0, "assetId", "TEXT", null, false, 1));
        outboxFileColumns.put("key", new ColumnSpec(0, "key", "TEXT", null, false, 1));
        final LinkedHashSet outboxFileForeignKeys = j_2.l(outboxFileColumns, "cdnUrl", new ColumnSpec(0, "cdnUrl", "TEXT", null, false, 1));
        final Set outboxFileIndices = new LinkedHashSet<>();
        outboxFileIndices.add(new IndexSpec("index_outbox_file_sendId", CollectionsKt.listOf("sendId"), CollectionsKt.listOf("ASC"), false));
        final TableSpec outboxFileExpected = new TableSpec("outbox_file", outboxFileColumns, outboxFileForeignKeys, outboxFileIndices);
        final TableSpec outboxFileFound = AppUtilsKt.readTableInfo("outbox_file", connection);
        if (!outboxFileExpected.equals(outboxFileFound)) {
            return new z0_2(false, j_2.h("outbox_file(live.vync.core.outbox.database.OutboxFileEntity).\n Expected:\n", outboxFileExpected, "\n Found:\n", outboxFileFound));
        }
        final LinkedHashMap messageDraftsColumns = new LinkedHashMap<>();
        // The key positions follow PRIMARY KEY(`ownerUserId`, `conversationId`), so ownerUserId is
        // 1 here rather than 2.
        messageDraftsColumns.put("ownerUserId", new ColumnSpec(1, "ownerUserId", "TEXT", null, true, 1));
        messageDraftsColumns.put("conversationId", new ColumnSpec(2, "conversationId", "TEXT", null, true, 1));
        messageDraftsColumns.put("text", new ColumnSpec(0, "text", "TEXT", null, true, 1));
        messageDraftsColumns.put("replyToMessageId", new ColumnSpec(0, "replyToMessageId", "TEXT", null, false, 1));
        final LinkedHashSet messageDraftsForeignKeys = j_2.l(messageDraftsColumns, "updatedAt", new ColumnSpec(0, "updatedAt", "INTEGER", null, true, 1));
        // message_drafts gets no separate ownerUserId index, since its primary key already starts
        // with ownerUserId. No CREATE INDEX exists for it, so this set stays empty.
        final LinkedHashSet messageDraftsIndices = new LinkedHashSet<>();
        final TableSpec messageDraftsExpected = new TableSpec("message_drafts", messageDraftsColumns, messageDraftsForeignKeys, messageDraftsIndices);
        final TableSpec messageDraftsFound = AppUtilsKt.readTableInfo("message_drafts", connection);
        if (!messageDraftsExpected.equals(messageDraftsFound)) {
            return new z0_2(false, j_2.h("message_drafts(live.vync.features.messaging.database.MessageDraftEntity).\n Expected:\n", messageDraftsExpected, "\n Found:\n", messageDraftsFound));
        }
        // Reached only when every table above matched its expected spec.
        return new z0_2(true, null);
    }
}
