/*
 * Holds shared database constants: a list of table names and a chain of migrations from schema
 * version 25 up to 37. Each migration's end version equals the next one's start, so Room can step
 * through them in order from any version in that range.
 */
package app.migrations;

import java.util.List;

import kotlin.collections.CollectionsKt;

import live.vync.core.di.AppDatabaseMigration;

public abstract class DatabaseMigrations {

    /**
     * Fifteen table names, built with Kotlin's listOf into a read-only List.
     */
    public static final List tableNames = CollectionsKt.listOf(new String[]{
        "comments",
        "communities",
        "conversations",
        "feeds",
        "leaderboard_cache",
        "leaderboard_entries_cache",
        "message_reactions",
        "messages",
        "my_boosts_cache",
        "notifications",
        "reward_catalog_cache",
        "rewards_summary_cache",
        "users",
        "voice_playback_state",
        "read_receipts"
    });
    /**
     * Each takes a start version, an end version and a third integer for AppDatabaseMigration;
     * these third values run from 21 to 28 in step with the versions.
     */
    public static final AppDatabaseMigration migration25To26 = new AppDatabaseMigration(25, 26, 21);
    public static final AppDatabaseMigration migration26To27 = new AppDatabaseMigration(26, 27, 22);
    public static final AppDatabaseMigration migration27To28 = new AppDatabaseMigration(27, 28, 23);
    public static final AppDatabaseMigration migration28To29 = new AppDatabaseMigration(28, 29, 24);
    public static final AppDatabaseMigration migration29To30 = new AppDatabaseMigration(29, 30, 25);
    public static final AppDatabaseMigration migration30To31 = new AppDatabaseMigration(30, 31, 26);
    public static final AppDatabaseMigration migration31To32 = new AppDatabaseMigration(31, 32, 27);
    public static final AppDatabaseMigration migration32To33 = new AppDatabaseMigration(32, 33, 28);
    /**
     * Variant 1 adds the users host columns and variant 0 the conversations request columns, so
     * the order here does not follow the variant numbers.
     */
    public static final ConversationsUsersMigration migration33To34 = new ConversationsUsersMigration(33, 34, 1);
    public static final ConversationsUsersMigration migration34To35 = new ConversationsUsersMigration(34, 35, 0);
    /**
     * FeedsGiftMigration derives its versions from the variant: 0 gives 35 to 36 and 1 gives 36 to
     * 37.
     */
    public static final FeedsGiftMigration migration35To36 = new FeedsGiftMigration(0);
    public static final FeedsGiftMigration migration36To37 = new FeedsGiftMigration(1);
}
