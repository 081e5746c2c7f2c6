/*
 * Upgrades a Room-managed SQLite schema one step at a time. Each instance carries the start and
 * end versions that Room's Migration base holds, plus a separate step number that migrate() maps
 * through a switch to one private method of SQL statements. Step and versions are independent
 * values, so whoever builds the instances decides which change runs for which version pair. Most
 * steps add nullable or defaulted columns or create cache tables, while migration20To21 rebuilds
 * many tables so that ownerUserId becomes part of their key. Later steps read columns that earlier
 * steps add, so the steps adding those columns must already have run on that database.
 */
package live.vync.core.di;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * AppDatabaseMigration — all schema migrations in one class.
 *
 * The {@code step} passed to the constructor selects which schema change
 * {@link #migrate(SupportSQLiteDatabase)} applies.
 */
public final class AppDatabaseMigration extends Migration {
    /**
     * Chooses the schema change in migrate() and is not derived from startVersion or endVersion;
     * for example, a step of 1 runs migration5To6 whatever versions the instance was built with.
     * Steps 4 and 16 run nothing, and any value without its own case, including negatives, falls
     * to the default branch.
     */
    public final int step;

    /**
     * Passes the version pair to Room's Migration and stores step only for the dispatch in
     * migrate().
     */
    public AppDatabaseMigration(int startVersion, int endVersion, int step) {
        super(startVersion, endVersion);
        this.step = step;
    }

    /** Runs the statements in order on {@code db}; the first that fails stops the rest. */
    private static void execAll(SupportSQLiteDatabase db, String... statements) {
        // There is no catch here, so the exception from a failing statement propagates to the
        // caller, and the statements before it have already been executed on db.
        for (String sql : statements) {
            db.execSQL(sql);
        }
    }

    // ============================================================================
    // Unused no-op migrations
    // ============================================================================

    private void migration2To3(SupportSQLiteDatabase db) {}

    private void migration3To4(SupportSQLiteDatabase db) {}

    // ============================================================================
    // Real migrations
    // ============================================================================

    private void migration1To2(SupportSQLiteDatabase db) {
        // Both ALTERs share one try. If the first throws, for example because isPinned already
        // exists, the second is skipped, the exception is discarded and migrate still returns
        // normally.
        try {
            // SQLite accepts NOT NULL on an added column only with a non-null default, so every
            // existing conversation gets 0 in both new columns.
            db.execSQL("ALTER TABLE conversations ADD COLUMN isPinned INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE conversations ADD COLUMN isMuted INTEGER NOT NULL DEFAULT 0");
        } catch (Exception e) {}
    }

    private void migration5To6(SupportSQLiteDatabase db) {
        // The column is nullable, so existing messages read NULL. A failure such as a duplicate
        // column name is discarded; migration20To21 later copies replyToSnapshot into the rebuilt
        // messages table.
        try {
            db.execSQL("ALTER TABLE messages ADD COLUMN replyToSnapshot TEXT");
        } catch (Exception e) {}
    }

    private void migration6To7(SupportSQLiteDatabase db) {
        // IF EXISTS makes each DROP a no-op when the table is absent. Because both statements sit
        // in one try, an exception from the first DROP skips the second.
        try {
            db.execSQL("DROP TABLE IF EXISTS signal_sessions");
            db.execSQL("DROP TABLE IF EXISTS prekey_bundles");
        } catch (Exception e) {}
    }

    private void migration7To8(SupportSQLiteDatabase db) {
        // There is no guard, so an existing displayOrder column makes SQLite throw out of migrate.
        // Existing feeds get 0, which the feeds rebuild in migration20To21 copies into its NOT
        // NULL displayOrder.
        db.execSQL("ALTER TABLE feeds ADD COLUMN displayOrder INTEGER NOT NULL DEFAULT 0");
    }

    private void migration8To9(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves a table that already exists untouched, even if its columns differ
        // from these definitions. Each cache is keyed by one TEXT column, and migration20To21
        // later rebuilds all three with ownerUserId added to the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS rewards_summary_cache (\n" +
                "    id TEXT NOT NULL PRIMARY KEY,\n" +
                "    dataJson TEXT NOT NULL,\n" +
                "    lastUpdated INTEGER NOT NULL\n" +
                ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS leaderboard_cache (\n" +
                "    period TEXT NOT NULL PRIMARY KEY,\n" +
                "    leaderboardsJson TEXT NOT NULL,\n" +
                "    lastUpdated INTEGER NOT NULL\n" +
                ")");
        db.execSQL("CREATE TABLE IF NOT EXISTS leaderboard_entries_cache (\n" +
                "    leaderboardId TEXT NOT NULL PRIMARY KEY,\n" +
                "    entriesJson TEXT NOT NULL,\n" +
                "    lastUpdated INTEGER NOT NULL\n" +
                ")");
    }

    private void migration9To10(SupportSQLiteDatabase db) {
        // DEFAULT 1 gives every existing conversation allowCalls = 1, and NOT NULL on ADD COLUMN
        // is accepted only because that default is present.
        db.execSQL("ALTER TABLE conversations ADD COLUMN allowCalls INTEGER NOT NULL DEFAULT 1");
    }

    private void migration10To11(SupportSQLiteDatabase db) {
        // Both columns are nullable, so existing communities read NULL. The copy in
        // migration12To13 selects slug and shortName, so it fails if either column is missing.
        db.execSQL("ALTER TABLE communities ADD COLUMN slug TEXT");
        db.execSQL("ALTER TABLE communities ADD COLUMN shortName TEXT");
    }

    private void migration11To12(SupportSQLiteDatabase db) {
        // The column is nullable. The conversations rebuild in migration20To21 selects iconUrl, so
        // the column must exist by then.
        db.execSQL("ALTER TABLE conversations ADD COLUMN iconUrl TEXT");
    }

    private void migration12To13(SupportSQLiteDatabase db) {
        // SQLite cannot change a primary key in place, so the table is rebuilt: communities_new is
        // created with the composite key (id, userId), every row is copied, the old table is
        // dropped and the new one is renamed. If two existing rows share both id and userId, the
        // INSERT fails on the key and execAll stops before the DROP.
        execAll(db, "CREATE TABLE IF NOT EXISTS communities_new (\n" +
                        "    id TEXT NOT NULL,\n" +
                        "    userId TEXT NOT NULL,\n" +
                        "    name TEXT NOT NULL,\n" +
                        "    description TEXT,\n" +
                        "    slug TEXT,\n" +
                        "    shortName TEXT,\n" +
                        "    image TEXT,\n" +
                        "    followersCount INTEGER,\n" +
                        "    isFollowed INTEGER,\n" +
                        "    isOwner INTEGER,\n" +
                        "    cachedAt INTEGER NOT NULL,\n" +
                        "    PRIMARY KEY(id, userId)\n" +
                        ")", "INSERT INTO communities_new (\n" +
                        "    id, userId, name, description, slug, shortName, image,\n" +
                        "    followersCount, isFollowed, isOwner, cachedAt\n" +
                        ")\n" +
                        "SELECT\n" +
                        "    id, userId, name, description, slug, shortName, image,\n" +
                        "    followersCount, isFollowed, isOwner, cachedAt\n" +
                        "FROM communities",
                "DROP TABLE communities", "ALTER TABLE communities_new RENAME TO communities");
        // Dropping the old table also removed its indexes, so the userId index is created after
        // the rename, on the rebuilt table.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_communities_userId ON communities(userId)");
    }

    private void migration13To14(SupportSQLiteDatabase db) {
        // Existing feeds get NULL in revealAt and isRevealed. Both indexes are recreated under the
        // same names on the rebuilt feeds table in migration20To21.
        execAll(db, "ALTER TABLE feeds ADD COLUMN revealAt TEXT DEFAULT NULL",
                "ALTER TABLE feeds ADD COLUMN isRevealed INTEGER DEFAULT NULL",
                "CREATE INDEX IF NOT EXISTS index_feeds_feedType_isDeleted ON feeds(feedType, isDeleted)",
                "CREATE INDEX IF NOT EXISTS index_feeds_userId ON feeds(userId)");
    }

    private void migration14To15(SupportSQLiteDatabase db) {
        // The column has no default value, so existing users read NULL rather than 0. The users
        // rebuild in migration20To21 selects this column.
        db.execSQL("ALTER TABLE users ADD COLUMN isPhoneVerified INTEGER DEFAULT NULL");
    }

    private void migration15To16(SupportSQLiteDatabase db) {
        // Two caches keyed by a single column each; migration20To21 rebuilds both with ownerUserId
        // added to the primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS reward_catalog_cache (feedKey TEXT NOT NULL PRIMARY KEY, itemsJson TEXT NOT NULL, lastUpdated INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS my_boosts_cache (id TEXT NOT NULL PRIMARY KEY, boostsJson TEXT NOT NULL, lastUpdated INTEGER NOT NULL)");
    }

    private void migration16To17(SupportSQLiteDatabase db) {
        // The column is nullable, so existing feeds read NULL. The feeds rebuild in
        // migration20To21 copies it.
        db.execSQL("ALTER TABLE feeds ADD COLUMN hasReposted INTEGER DEFAULT NULL");
    }

    /**
     * messageId is the only key here, so each message has at most one progress row until
     * migration20To21 adds ownerUserId to the key. Both counters start at 0 through their
     * defaults.
     */
    private void migration17To18(SupportSQLiteDatabase db) {
        // Per-message voice playback progress.
        db.execSQL("CREATE TABLE IF NOT EXISTS voice_playback_state (\n" +
                "    messageId TEXT NOT NULL PRIMARY KEY,\n" +
                "    playedFully INTEGER NOT NULL DEFAULT 0,\n" +
                "    lastPositionSeconds INTEGER NOT NULL DEFAULT 0\n" +
                ")");
    }

    private void migration18To19(SupportSQLiteDatabase db) {
        // Each ALTER has its own try, so one that fails, because the column is present or the
        // table is absent, does not skip the ones after it.
        try {
            db.execSQL("ALTER TABLE signal_sessions ADD COLUMN keyVersion INTEGER NOT NULL DEFAULT 1");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE signal_sessions ADD COLUMN isActive INTEGER NOT NULL DEFAULT 1");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE signal_sessions ADD COLUMN archivedAt INTEGER");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE signal_sessions ADD COLUMN lastMessageTimestamp TEXT");
        } catch (Exception e) {}
        try {
            // sessionId and keyVersion on messages are selected by the messages rebuild in
            // migration20To21, so the copy there depends on these columns.
            db.execSQL("ALTER TABLE messages ADD COLUMN sessionId TEXT");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE messages ADD COLUMN keyVersion INTEGER");
        } catch (Exception e) {}
    }

    /**
     * Each statement is guarded on its own. If a column already exists or its table is missing,
     * SQLite rejects that ALTER, the exception is discarded and the rest still run.
     */
    private void migration19To20(SupportSQLiteDatabase db) {
        // These are the same six statements, in the same order, as migration18To19. On a database
        // where that step already ran, each one fails on a duplicate column and the exception is
        // discarded.
        for (String sql : new String[] {"ALTER TABLE signal_sessions ADD COLUMN keyVersion INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE signal_sessions ADD COLUMN isActive INTEGER NOT NULL DEFAULT 1",
                "ALTER TABLE signal_sessions ADD COLUMN archivedAt INTEGER",
                "ALTER TABLE signal_sessions ADD COLUMN lastMessageTimestamp TEXT",
                "ALTER TABLE messages ADD COLUMN sessionId TEXT",
                "ALTER TABLE messages ADD COLUMN keyVersion INTEGER"}) {
            try {
                db.execSQL(sql);
            } catch (Exception e) {}
        }
    }

    private void createAppUsageTables(SupportSQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite does not hand out an id again after its row is deleted.
        // isDndTime starts at 0 for new rows that omit it.
        db.execSQL("CREATE TABLE IF NOT EXISTS app_usage (\n" +
                "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                "    startTime INTEGER NOT NULL,\n" +
                "    endTime INTEGER,\n" +
                "    duration INTEGER NOT NULL,\n" +
                "    date TEXT NOT NULL,\n" +
                "    hour INTEGER NOT NULL,\n" +
                "    dayOfWeek INTEGER NOT NULL,\n" +
                "    isDndTime INTEGER NOT NULL DEFAULT 0\n" +
                ")");
        // Column defaults give isEnabled 0, startHour 22, endHour 8, both minutes 0 and activeDays
        // 0. The seed insert that follows repeats these values with id 1, and OR IGNORE leaves any
        // existing row 1 unchanged on a rerun.
        db.execSQL("CREATE TABLE IF NOT EXISTS dnd_settings (\n" +
                "    id INTEGER PRIMARY KEY NOT NULL,\n" +
                "    isEnabled INTEGER NOT NULL DEFAULT 0,\n" +
                "    startHour INTEGER NOT NULL DEFAULT 22,\n" +
                "    startMinute INTEGER NOT NULL DEFAULT 0,\n" +
                "    endHour INTEGER NOT NULL DEFAULT 8,\n" +
                "    endMinute INTEGER NOT NULL DEFAULT 0,\n" +
                "    activeDays INTEGER NOT NULL DEFAULT 0\n" +
                ")");
        // Seed the single settings row.
        db.execSQL("INSERT OR IGNORE INTO dnd_settings (id, isEnabled, startHour, startMinute, endHour, endMinute, activeDays)\n" +
                "VALUES (1, 0, 22, 0, 8, 0, 0)");
    }

    private void addConversationParticipantsJson(SupportSQLiteDatabase db) {
        // Unlike addFeedUserColumn this ALTER is not guarded, so an existing participantsJson
        // column throws out of migrate. The conversations rebuild in migration20To21 selects this
        // column.
        db.execSQL("ALTER TABLE conversations ADD COLUMN participantsJson TEXT");
    }

    private void addFeedUserColumn(SupportSQLiteDatabase db) {
        // A failure, such as an existing user column, is discarded. The feeds rebuild in
        // migration20To21 selects `user`, so the copy there needs this column to be present.
        try {
            db.execSQL("ALTER TABLE feeds ADD COLUMN user TEXT");
        } catch (Exception e) {}
    }

    /**
     * read_receipts is not rebuilt: its ALTER gives every existing row ownerUserId
     * '__legacy_owner__' through the default and leaves its key alone. Every other table goes
     * through drop leftover _new, create with ownerUserId in the key, copy, drop original, rename,
     * index. For example, a comments row with id c1 becomes (c1, '__legacy_owner__'). How
     * statements are split across execAll calls has no effect; only their order matters, and the
     * first failure propagates out of migrate.
     */
    private void migration20To21(SupportSQLiteDatabase db) {
        // Rebuilds the cached tables keyed by owner, moving existing rows to '__legacy_owner__'.
        execAll(db, "ALTER TABLE `read_receipts` ADD COLUMN `ownerUserId` TEXT NOT NULL DEFAULT '__legacy_owner__'", "CREATE INDEX IF NOT EXISTS `index_read_receipts_ownerUserId` ON `read_receipts` (`ownerUserId`)", "DROP TABLE IF EXISTS `comments_new`", "CREATE TABLE IF NOT EXISTS `comments_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `feedId` TEXT NOT NULL, `userId` TEXT NOT NULL, `userDetails` TEXT, `username` TEXT, `user_name_display` TEXT, `userProfilePic` TEXT, `content` TEXT, `parentId` TEXT, `likesCount` INTEGER NOT NULL, `repliesCount` INTEGER NOT NULL, `hasMedia` INTEGER NOT NULL, `media` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT, `hasLiked` INTEGER NOT NULL, `replies` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))");
        // The SELECT must list values in the same positions as the INSERT column list. The second
        // value is the string literal rather than an old column, so no existing data feeds
        // ownerUserId.
        execAll(db, "INSERT INTO `comments_new` (`id`, `ownerUserId`, `feedId`, `userId`, `userDetails`, `username`, `user_name_display`, `userProfilePic`, `content`, `parentId`, `likesCount`, `repliesCount`, `hasMedia`, `media`, `createdAt`, `updatedAt`, `hasLiked`, `replies`, `cachedAt`) SELECT `id`, '__legacy_owner__', `feedId`, `userId`, `userDetails`, `username`, `user_name_display`, `userProfilePic`, `content`, `parentId`, `likesCount`, `repliesCount`, `hasMedia`, `media`, `createdAt`, `updatedAt`, `hasLiked`, `replies`, `cachedAt` FROM `comments`", "DROP TABLE `comments`", "ALTER TABLE `comments_new` RENAME TO `comments`", "CREATE INDEX IF NOT EXISTS `index_comments_ownerUserId` ON `comments` (`ownerUserId`)");
        // Dropping a leftover communities_new first makes sure CREATE TABLE IF NOT EXISTS builds
        // the three-column key instead of keeping an older table. The copy reads slug and
        // shortName, which migration10To11 added.
        execAll(db, "DROP TABLE IF EXISTS `communities_new`", "CREATE TABLE IF NOT EXISTS `communities_new` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `slug` TEXT, `shortName` TEXT, `image` TEXT, `followersCount` INTEGER, `isFollowed` INTEGER, `isOwner` INTEGER, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`, `ownerUserId`))", "INSERT INTO `communities_new` (`id`, `userId`, `ownerUserId`, `name`, `description`, `slug`, `shortName`, `image`, `followersCount`, `isFollowed`, `isOwner`, `cachedAt`) SELECT `id`, `userId`, '__legacy_owner__', `name`, `description`, `slug`, `shortName`, `image`, `followersCount`, `isFollowed`, `isOwner`, `cachedAt` FROM `communities`", "DROP TABLE `communities`");
        // The rename can only run after the previous call dropped the old communities table,
        // because the name must be free. The userId index from migration12To13 is recreated next
        // to the new ownerUserId index.
        execAll(db, "ALTER TABLE `communities_new` RENAME TO `communities`", "CREATE INDEX IF NOT EXISTS `index_communities_userId` ON `communities` (`userId`)", "CREATE INDEX IF NOT EXISTS `index_communities_ownerUserId` ON `communities` (`ownerUserId`)", "DROP TABLE IF EXISTS `conversations_new`");
        // The copy reads isPinned, isMuted, allowCalls, iconUrl and participantsJson, so the steps
        // adding them must have run. If one is missing, SQLite rejects the INSERT with a
        // no-such-column error.
        execAll(db, "CREATE TABLE IF NOT EXISTS `conversations_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `conversationType` TEXT NOT NULL, `name` TEXT, `iconUrl` TEXT, `isActive` INTEGER NOT NULL, `lastMessageContent` TEXT, `lastMessageType` TEXT, `lastMessageSenderId` TEXT, `lastMessageSenderUsername` TEXT, `lastMessageSenderFullName` TEXT, `lastMessageCreatedAt` TEXT, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `notificationPreference` TEXT NOT NULL, `autoDeleteMessages` INTEGER NOT NULL, `allowCalls` INTEGER NOT NULL, `participantsJson` TEXT, `unreadCount` INTEGER NOT NULL, `createdAt` TEXT, `updatedAt` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", "INSERT INTO `conversations_new` (`id`, `ownerUserId`, `conversationType`, `name`, `iconUrl`, `isActive`, `lastMessageContent`, `lastMessageType`, `lastMessageSenderId`, `lastMessageSenderUsername`, `lastMessageSenderFullName`, `lastMessageCreatedAt`, `isPinned`, `isMuted`, `isArchived`, `notificationPreference`, `autoDeleteMessages`, `allowCalls`, `participantsJson`, `unreadCount`, `createdAt`, `updatedAt`, `cachedAt`) SELECT `id`, '__legacy_owner__', `conversationType`, `name`, `iconUrl`, `isActive`, `lastMessageContent`, `lastMessageType`, `lastMessageSenderId`, `lastMessageSenderUsername`, `lastMessageSenderFullName`, `lastMessageCreatedAt`, `isPinned`, `isMuted`, `isArchived`, `notificationPreference`, `autoDeleteMessages`, `allowCalls`, `participantsJson`, `unreadCount`, `createdAt`, `updatedAt`, `cachedAt` FROM `conversations`", "DROP TABLE `conversations`", "ALTER TABLE `conversations_new` RENAME TO `conversations`");
        // displayOrder and updatedAt are NOT NULL in feeds_new, so a source row holding NULL in
        // either would fail the copy. The SELECT also reads user, revealAt, isRevealed and
        // hasReposted, added by earlier steps.
        execAll(db, "CREATE INDEX IF NOT EXISTS `index_conversations_ownerUserId` ON `conversations` (`ownerUserId`)", "DROP TABLE IF EXISTS `feeds_new`", "CREATE TABLE IF NOT EXISTS `feeds_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `views` INTEGER, `content` TEXT, `title` TEXT, `summary` TEXT, `type` TEXT, `visibility` TEXT, `category` TEXT, `topics` TEXT, `language` TEXT, `tags` TEXT, `mentions` TEXT, `location` TEXT, `isUserAnonymous` INTEGER, `revealAt` TEXT, `isRevealed` INTEGER, `allowComments` INTEGER, `allowReposts` INTEGER, `allowMentions` INTEGER, `allowShares` INTEGER, `allowLikes` INTEGER, `hasLiked` INTEGER, `hasReposted` INTEGER, `isSaved` INTEGER, `nsfw` INTEGER, `parent` TEXT, `replyTo` TEXT, `sourceUrl` TEXT, `attachmentUrls` TEXT, `readingTime` INTEGER, `publishedAt` TEXT, `expiresAt` TEXT, `metadata` TEXT, `userId` TEXT, `user` TEXT, `media` TEXT, `poll` TEXT, `communityId` TEXT, `communityDetails` TEXT, `likes` INTEGER, `saves` INTEGER, `reposts` INTEGER, `quotes` INTEGER, `shares` INTEGER, `isEdited` INTEGER, `createdAt` TEXT, `comments` INTEGER, `isDeleted` INTEGER, `isArchived` INTEGER, `isHidden` INTEGER, `parentFeedId` TEXT, `feedType` TEXT, `displayOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", "INSERT INTO `feeds_new` (`id`, `ownerUserId`, `views`, `content`, `title`, `summary`, `type`, `visibility`, `category`, `topics`, `language`, `tags`, `mentions`, `location`, `isUserAnonymous`, `revealAt`, `isRevealed`, `allowComments`, `allowReposts`, `allowMentions`, `allowShares`, `allowLikes`, `hasLiked`, `hasReposted`, `isSaved`, `nsfw`, `parent`, `replyTo`, `sourceUrl`, `attachmentUrls`, `readingTime`, `publishedAt`, `expiresAt`, `metadata`, `userId`, `user`, `media`, `poll`, `communityId`, `communityDetails`, `likes`, `saves`, `reposts`, `quotes`, `shares`, `isEdited`, `createdAt`, `comments`, `isDeleted`, `isArchived`, `isHidden`, `parentFeedId`, `feedType`, `displayOrder`, `updatedAt`) SELECT `id`, '__legacy_owner__', `views`, `content`, `title`, `summary`, `type`, `visibility`, `category`, `topics`, `language`, `tags`, `mentions`, `location`, `isUserAnonymous`, `revealAt`, `isRevealed`, `allowComments`, `allowReposts`, `allowMentions`, `allowShares`, `allowLikes`, `hasLiked`, `hasReposted`, `isSaved`, `nsfw`, `parent`, `replyTo`, `sourceUrl`, `attachmentUrls`, `readingTime`, `publishedAt`, `expiresAt`, `metadata`, `userId`, `user`, `media`, `poll`, `communityId`, `communityDetails`, `likes`, `saves`, `reposts`, `quotes`, `shares`, `isEdited`, `createdAt`, `comments`, `isDeleted`, `isArchived`, `isHidden`, `parentFeedId`, `feedType`, `displayOrder`, `updatedAt` FROM `feeds`");
        // The feedType/isDeleted index from migration13To14 is recreated on the rebuilt table
        // together with the new ownerUserId index. The userId index follows in the next call.
        execAll(db, "DROP TABLE `feeds`", "ALTER TABLE `feeds_new` RENAME TO `feeds`", "CREATE INDEX IF NOT EXISTS `index_feeds_ownerUserId` ON `feeds` (`ownerUserId`)", "CREATE INDEX IF NOT EXISTS `index_feeds_feedType_isDeleted` ON `feeds` (`feedType`, `isDeleted`)");
        // The leaderboard_cache key changes from period alone to (period, ownerUserId), so after
        // the copy each period has exactly one row, under the placeholder owner.
        execAll(db, "CREATE INDEX IF NOT EXISTS `index_feeds_userId` ON `feeds` (`userId`)", "DROP TABLE IF EXISTS `leaderboard_cache_new`", "CREATE TABLE IF NOT EXISTS `leaderboard_cache_new` (`period` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `leaderboardsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`period`, `ownerUserId`))", "INSERT INTO `leaderboard_cache_new` (`period`, `ownerUserId`, `leaderboardsJson`, `lastUpdated`) SELECT `period`, '__legacy_owner__', `leaderboardsJson`, `lastUpdated` FROM `leaderboard_cache`");
        execAll(db, "DROP TABLE `leaderboard_cache`", "ALTER TABLE `leaderboard_cache_new` RENAME TO `leaderboard_cache`", "CREATE INDEX IF NOT EXISTS `index_leaderboard_cache_ownerUserId` ON `leaderboard_cache` (`ownerUserId`)", "DROP TABLE IF EXISTS `leaderboard_entries_cache_new`");
        // leaderboard_entries_cache is rebuilt the same way, keyed by (leaderboardId,
        // ownerUserId).
        execAll(db, "CREATE TABLE IF NOT EXISTS `leaderboard_entries_cache_new` (`leaderboardId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `entriesJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`leaderboardId`, `ownerUserId`))", "INSERT INTO `leaderboard_entries_cache_new` (`leaderboardId`, `ownerUserId`, `entriesJson`, `lastUpdated`) SELECT `leaderboardId`, '__legacy_owner__', `entriesJson`, `lastUpdated` FROM `leaderboard_entries_cache`", "DROP TABLE `leaderboard_entries_cache`", "ALTER TABLE `leaderboard_entries_cache_new` RENAME TO `leaderboard_entries_cache`");
        // message_reactions is rebuilt with key (id, ownerUserId). Its source must already have
        // every listed column, because the SELECT names each one.
        execAll(db, "CREATE INDEX IF NOT EXISTS `index_leaderboard_entries_cache_ownerUserId` ON `leaderboard_entries_cache` (`ownerUserId`)", "DROP TABLE IF EXISTS `message_reactions_new`", "CREATE TABLE IF NOT EXISTS `message_reactions_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `messageId` TEXT NOT NULL, `userId` TEXT NOT NULL, `reactionType` TEXT NOT NULL, `createdAt` TEXT NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", "INSERT INTO `message_reactions_new` (`id`, `ownerUserId`, `messageId`, `userId`, `reactionType`, `createdAt`) SELECT `id`, '__legacy_owner__', `messageId`, `userId`, `reactionType`, `createdAt` FROM `message_reactions`");
        execAll(db, "DROP TABLE `message_reactions`", "ALTER TABLE `message_reactions_new` RENAME TO `message_reactions`", "CREATE INDEX IF NOT EXISTS `index_message_reactions_ownerUserId` ON `message_reactions` (`ownerUserId`)", "DROP TABLE IF EXISTS `messages_new`");
        // The copy reads sessionId and keyVersion from migration18To19 or migration19To20, and
        // replyToSnapshot from migration5To6. If any of them is absent, the INSERT fails and the
        // remaining statements do not run.
        execAll(db, "CREATE TABLE IF NOT EXISTS `messages_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `encryptedContent` TEXT NOT NULL, `messageType` TEXT NOT NULL, `status` TEXT, `metadata` TEXT, `encryptionIv` TEXT, `encryptionPublicKey` TEXT, `encryptionMessageNumber` INTEGER, `replyToId` TEXT, `isEdited` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `senderUsername` TEXT NOT NULL, `senderFullName` TEXT NOT NULL, `senderAvatarUrl` TEXT, `senderIsVerified` INTEGER NOT NULL, `cachedAt` INTEGER NOT NULL, `sessionId` TEXT, `keyVersion` INTEGER, `replyToSnapshot` TEXT, PRIMARY KEY(`id`, `ownerUserId`))", "INSERT INTO `messages_new` (`id`, `ownerUserId`, `conversationId`, `senderId`, `encryptedContent`, `messageType`, `status`, `metadata`, `encryptionIv`, `encryptionPublicKey`, `encryptionMessageNumber`, `replyToId`, `isEdited`, `isDeleted`, `createdAt`, `updatedAt`, `senderUsername`, `senderFullName`, `senderAvatarUrl`, `senderIsVerified`, `cachedAt`, `sessionId`, `keyVersion`, `replyToSnapshot`) SELECT `id`, '__legacy_owner__', `conversationId`, `senderId`, `encryptedContent`, `messageType`, `status`, `metadata`, `encryptionIv`, `encryptionPublicKey`, `encryptionMessageNumber`, `replyToId`, `isEdited`, `isDeleted`, `createdAt`, `updatedAt`, `senderUsername`, `senderFullName`, `senderAvatarUrl`, `senderIsVerified`, `cachedAt`, `sessionId`, `keyVersion`, `replyToSnapshot` FROM `messages`", "DROP TABLE `messages`", "ALTER TABLE `messages_new` RENAME TO `messages`");
        // my_boosts_cache moves from key id to key (id, ownerUserId).
        execAll(db, "CREATE INDEX IF NOT EXISTS `index_messages_ownerUserId` ON `messages` (`ownerUserId`)", "DROP TABLE IF EXISTS `my_boosts_cache_new`", "CREATE TABLE IF NOT EXISTS `my_boosts_cache_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `boostsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", "INSERT INTO `my_boosts_cache_new` (`id`, `ownerUserId`, `boostsJson`, `lastUpdated`) SELECT `id`, '__legacy_owner__', `boostsJson`, `lastUpdated` FROM `my_boosts_cache`");
        execAll(db, "DROP TABLE `my_boosts_cache`", "ALTER TABLE `my_boosts_cache_new` RENAME TO `my_boosts_cache`", "CREATE INDEX IF NOT EXISTS `index_my_boosts_cache_ownerUserId` ON `my_boosts_cache` (`ownerUserId`)", "DROP TABLE IF EXISTS `notifications_new`");
        // The notifications copy keeps every column value as it was and replaces only the key
        // shape. NOT NULL columns such as message and level must hold values in every source row,
        // or the INSERT fails.
        execAll(db, "CREATE TABLE IF NOT EXISTS `notifications_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientUsername` TEXT NOT NULL, `actorId` TEXT, `actorUsername` TEXT, `actorFullName` TEXT, `actorAvatarUrl` TEXT, `actorIsVerified` INTEGER NOT NULL, `actorIsPrivate` INTEGER NOT NULL, `verb` TEXT NOT NULL, `description` TEXT, `targetId` TEXT, `targetType` TEXT, `targetDisplayText` TEXT, `actionObjectId` TEXT, `actionObjectType` TEXT, `actionObjectDisplayText` TEXT, `level` TEXT NOT NULL, `unread` INTEGER NOT NULL, `readAt` TEXT, `createdAt` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, `actorCount` INTEGER NOT NULL, `isAggregated` INTEGER NOT NULL, `message` TEXT NOT NULL, `recentActors` TEXT, `actionObjectInfo` TEXT, `extraData` TEXT, `notificationData` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", "INSERT INTO `notifications_new` (`id`, `ownerUserId`, `recipientId`, `recipientUsername`, `actorId`, `actorUsername`, `actorFullName`, `actorAvatarUrl`, `actorIsVerified`, `actorIsPrivate`, `verb`, `description`, `targetId`, `targetType`, `targetDisplayText`, `actionObjectId`, `actionObjectType`, `actionObjectDisplayText`, `level`, `unread`, `readAt`, `createdAt`, `updatedAt`, `actorCount`, `isAggregated`, `message`, `recentActors`, `actionObjectInfo`, `extraData`, `notificationData`, `cachedAt`) SELECT `id`, '__legacy_owner__', `recipientId`, `recipientUsername`, `actorId`, `actorUsername`, `actorFullName`, `actorAvatarUrl`, `actorIsVerified`, `actorIsPrivate`, `verb`, `description`, `targetId`, `targetType`, `targetDisplayText`, `actionObjectId`, `actionObjectType`, `actionObjectDisplayText`, `level`, `unread`, `readAt`, `createdAt`, `updatedAt`, `actorCount`, `isAggregated`, `message`, `recentActors`, `actionObjectInfo`, `extraData`, `notificationData`, `cachedAt` FROM `notifications`", "DROP TABLE `notifications`", "ALTER TABLE `notifications_new` RENAME TO `notifications`");
        // reward_catalog_cache is now keyed by (feedKey, ownerUserId).
        execAll(db, "CREATE INDEX IF NOT EXISTS `index_notifications_ownerUserId` ON `notifications` (`ownerUserId`)", "DROP TABLE IF EXISTS `reward_catalog_cache_new`", "CREATE TABLE IF NOT EXISTS `reward_catalog_cache_new` (`feedKey` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `itemsJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`feedKey`, `ownerUserId`))", "INSERT INTO `reward_catalog_cache_new` (`feedKey`, `ownerUserId`, `itemsJson`, `lastUpdated`) SELECT `feedKey`, '__legacy_owner__', `itemsJson`, `lastUpdated` FROM `reward_catalog_cache`");
        execAll(db, "DROP TABLE `reward_catalog_cache`", "ALTER TABLE `reward_catalog_cache_new` RENAME TO `reward_catalog_cache`", "CREATE INDEX IF NOT EXISTS `index_reward_catalog_cache_ownerUserId` ON `reward_catalog_cache` (`ownerUserId`)", "DROP TABLE IF EXISTS `rewards_summary_cache_new`");
        // rewards_summary_cache is rebuilt with key (id, ownerUserId).
        execAll(db, "CREATE TABLE IF NOT EXISTS `rewards_summary_cache_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `dataJson` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", "INSERT INTO `rewards_summary_cache_new` (`id`, `ownerUserId`, `dataJson`, `lastUpdated`) SELECT `id`, '__legacy_owner__', `dataJson`, `lastUpdated` FROM `rewards_summary_cache`", "DROP TABLE `rewards_summary_cache`", "ALTER TABLE `rewards_summary_cache_new` RENAME TO `rewards_summary_cache`");
        // The users copy reads isPhoneVerified, which migration14To15 added, and requires
        // emailVerified and cachedAt to be non-null in every source row.
        execAll(db, "CREATE INDEX IF NOT EXISTS `index_rewards_summary_cache_ownerUserId` ON `rewards_summary_cache` (`ownerUserId`)", "DROP TABLE IF EXISTS `users_new`", "CREATE TABLE IF NOT EXISTS `users_new` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `email` TEXT, `dateOfBirth` TEXT, `accountStatus` TEXT, `avatarUrl` TEXT, `coverUrl` TEXT, `bio` TEXT, `dateOfBirthAlt` TEXT, `emailVerified` INTEGER NOT NULL, `followersCount` INTEGER, `followingCount` INTEGER, `fullName` TEXT, `gender` TEXT, `isVerified` INTEGER, `location` TEXT, `isPrivate` INTEGER, `language` TEXT, `phoneNumber` TEXT, `isPhoneVerified` INTEGER, `timezone` TEXT, `website` TEXT, `postsCount` INTEGER, `role` TEXT, `username` TEXT, `isFollowed` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `verificationBadges` TEXT, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerUserId`))", "INSERT INTO `users_new` (`id`, `ownerUserId`, `email`, `dateOfBirth`, `accountStatus`, `avatarUrl`, `coverUrl`, `bio`, `dateOfBirthAlt`, `emailVerified`, `followersCount`, `followingCount`, `fullName`, `gender`, `isVerified`, `location`, `isPrivate`, `language`, `phoneNumber`, `isPhoneVerified`, `timezone`, `website`, `postsCount`, `role`, `username`, `isFollowed`, `createdAt`, `updatedAt`, `verificationBadges`, `cachedAt`) SELECT `id`, '__legacy_owner__', `email`, `dateOfBirth`, `accountStatus`, `avatarUrl`, `coverUrl`, `bio`, `dateOfBirthAlt`, `emailVerified`, `followersCount`, `followingCount`, `fullName`, `gender`, `isVerified`, `location`, `isPrivate`, `language`, `phoneNumber`, `isPhoneVerified`, `timezone`, `website`, `postsCount`, `role`, `username`, `isFollowed`, `createdAt`, `updatedAt`, `verificationBadges`, `cachedAt` FROM `users`");
        execAll(db, "DROP TABLE `users`", "ALTER TABLE `users_new` RENAME TO `users`", "CREATE INDEX IF NOT EXISTS `index_users_ownerUserId` ON `users` (`ownerUserId`)", "DROP TABLE IF EXISTS `voice_playback_state_new`");
        // The rebuilt columns no longer carry the DEFAULT 0 from migration17To18, so inserts into
        // the new table must supply playedFully and lastPositionSeconds. Copied rows keep their
        // values.
        execAll(db, "CREATE TABLE IF NOT EXISTS `voice_playback_state_new` (`messageId` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `playedFully` INTEGER NOT NULL, `lastPositionSeconds` INTEGER NOT NULL, PRIMARY KEY(`messageId`, `ownerUserId`))", "INSERT INTO `voice_playback_state_new` (`messageId`, `ownerUserId`, `playedFully`, `lastPositionSeconds`) SELECT `messageId`, '__legacy_owner__', `playedFully`, `lastPositionSeconds` FROM `voice_playback_state`", "DROP TABLE `voice_playback_state`", "ALTER TABLE `voice_playback_state_new` RENAME TO `voice_playback_state`");
        // This index is the last statement of the step; it runs only if every rebuild before it
        // succeeded.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_voice_playback_state_ownerUserId` ON `voice_playback_state` (`ownerUserId`)");
    }

    private void migration21To22(SupportSQLiteDatabase db) {
        // This is a nullable isPinned on feeds, separate from the NOT NULL one on conversations,
        // so existing feeds read NULL.
        db.execSQL("ALTER TABLE `feeds` ADD COLUMN `isPinned` INTEGER");
    }

    private void migration22To23(SupportSQLiteDatabase db) {
        // The column is nullable with no default, so existing users read NULL.
        db.execSQL("ALTER TABLE `users` ADD COLUMN `birthday` TEXT");
    }

    /**
     * outbox_send is keyed by id alone, not by (id, ownerUserId) like the rebuilt tables, and has
     * separate indexes on ownerUserId and state. outbox_file is keyed by (sendId, index), and
     * because index is a reserved word in SQLite, any query must quote it.
     */
    private void migration23To24(SupportSQLiteDatabase db) {
        // Outbox tables: `outbox_send` holds one row per queued send, `outbox_file` its staged files.
        execAll(db, "CREATE TABLE IF NOT EXISTS `outbox_send` (`id` TEXT NOT NULL, `ownerUserId` TEXT NOT NULL, `kind` TEXT NOT NULL, `target` TEXT NOT NULL, `payloadJson` TEXT NOT NULL, `state` TEXT NOT NULL, `attempt` INTEGER NOT NULL, `lastError` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))",
                "CREATE INDEX IF NOT EXISTS `index_outbox_send_ownerUserId` ON `outbox_send` (`ownerUserId`)",
                "CREATE INDEX IF NOT EXISTS `index_outbox_send_state` ON `outbox_send` (`state`)",
                "CREATE TABLE IF NOT EXISTS `outbox_file` (`sendId` TEXT NOT NULL, `index` INTEGER NOT NULL, `stagedPath` TEXT NOT NULL, `fileType` TEXT NOT NULL, `contentType` TEXT NOT NULL, `displayName` TEXT NOT NULL, `bytesTotal` INTEGER NOT NULL, `assetId` TEXT, `key` TEXT, `cdnUrl` TEXT, PRIMARY KEY(`sendId`, `index`))");
        // This runs after execAll returns, so it runs only if both outbox tables were created
        // without error.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_outbox_file_sendId` ON `outbox_file` (`sendId`)");
    }

    private void migration24To25(SupportSQLiteDatabase db) {
        // A single nullable column; existing conversations read NULL.
        db.execSQL("ALTER TABLE `conversations` ADD COLUMN `lastMentionAt` TEXT");
    }

    private void migration25To26(SupportSQLiteDatabase db) {
        // This is a separate step from lastMentionAt, so a database can hold the first column
        // without the second.
        db.execSQL("ALTER TABLE `conversations` ADD COLUMN `lastMentionMessageId` TEXT");
    }

    /**
     * text is NOT NULL with no default, so every insert must supply it. replyToMessageId may be
     * NULL.
     */
    private void migration26To27(SupportSQLiteDatabase db) {
        // One draft row per (user, conversation).
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_drafts` (\n" +
                "    `ownerUserId` TEXT NOT NULL,\n" +
                "    `conversationId` TEXT NOT NULL,\n" +
                "    `text` TEXT NOT NULL,\n" +
                "    `replyToMessageId` TEXT,\n" +
                "    `updatedAt` INTEGER NOT NULL,\n" +
                "    PRIMARY KEY(`ownerUserId`, `conversationId`)\n" +
                ")");
    }

    private void migration27To28(SupportSQLiteDatabase db) {
        // Nullable gifter level and badge tier on users.
        db.execSQL("ALTER TABLE `users` ADD COLUMN `gifterLevel` INTEGER");
        // This runs only if the gifterLevel ALTER succeeded. Neither ALTER is guarded, so a
        // duplicate column stops migrate with an exception.
        db.execSQL("ALTER TABLE `users` ADD COLUMN `gifterBadgeTier` INTEGER");
    }

    // ============================================================================
    // migrate() — dispatches on step
    // ============================================================================

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // The switch dispatches on step, not on the version pair, and the step numbers do not
        // follow the version names: step 0 runs migration1To2 and step 1 runs migration5To6. Each
        // branch runs at most one method and then leaves.
        switch (step) {
            case 0: migration1To2(db); return;
            case 1: migration5To6(db); return;
            case 2: migration6To7(db); return;
            case 3: migration7To8(db); return;
            // Step 4 runs nothing: break exits the switch and migrate returns.
            case 4: break;
            // break has the same effect as return here, because nothing follows the switch.
            case 5: migration8To9(db); break;
            case 6: migration9To10(db); return;
            case 7: migration10To11(db); return;
            case 8: migration11To12(db); return;
            case 9: migration12To13(db); return;
            case 10: migration13To14(db); return;
            case 11: migration14To15(db); return;
            case 12: migration15To16(db); return;
            case 13: migration16To17(db); return;
            case 14: migration17To18(db); return;
            case 15: migration18To19(db); return;
            // After migration19To20, control falls into case 16 and returns. Step 16 on its own
            // does nothing.
            case 17: migration19To20(db);
                // falls through
            case 16: return;
            // Steps 18 to 20 call helpers rather than migrationXToY methods; only
            // addFeedUserColumn guards its statement.
            case 18: createAppUsageTables(db); return;
            case 19: addConversationParticipantsJson(db); return;
            case 20: addFeedUserColumn(db); return;
            case 21: migration20To21(db); return;
            case 22: migration21To22(db); return;
            case 23: migration22To23(db); return;
            case 24: migration23To24(db); return;
            case 25: migration24To25(db); return;
            case 26: migration25To26(db); return;
            case 27: migration26To27(db); return;
            // Any step without its own case, including negative values and values above 27, runs
            // migration27To28.
            default: migration27To28(db); return;
        }
    }
}
