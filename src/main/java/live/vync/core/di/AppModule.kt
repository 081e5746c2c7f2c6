/*
 * Hilt module installed in the singleton component that builds the app's shared storage, Room
 * database, HTTP stack and feature repositories, one instance each for the process. The Room
 * database is opened with the schema migrations declared here plus those from DatabaseMigrations,
 * and every DAO is taken from that single database. Network calls go through one OkHttpClient
 * whose interceptors read tokens from StorageManager and whose authenticator can refresh them or
 * end the active account's session. Retrofit wraps that client, and every Retrofit API here is
 * created from it. A second OkHttpClient, with no read timeout, serves the notification event
 * stream.
 */
package live.vync.core.di

import com.apollographql.apollo.ApolloClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import android.content.Context
import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import live.social.VyncApplication
import live.vync.core.account.AccountRegistrar
import live.vync.core.account.AccountRosterStore
import live.vync.core.account.AccountSessionStore
import live.vync.core.account.AccountSwitchInProgressMarker
import live.vync.core.appupdate.AppUpdateApi
import live.vync.core.database.OwnerScope
import live.vync.core.database.VyncDatabase
import live.vync.core.i18n.LanguageManager
import live.vync.core.network.AuthInterceptor
import live.vync.core.network.NetworkConstants
import live.vync.core.network.PassThroughInterceptor
import live.vync.core.network.ServerAddress
import live.vync.core.network.TokenRefreshAuthenticator
import live.vync.core.network.TrustedDeviceHeaderInterceptor
import live.vync.core.outbox.database.OutboxDao
import live.vync.core.session.UserSessionService
import live.vync.core.storage.RevealSeenStore
import live.vync.core.storage.StorageManager
import live.vync.core.theme.AppFontManager
import live.vync.core.theme.ThemeManager
import live.vync.core.translation.TranslationApi
import live.vync.core.utils.DeviceInfoProvider
import live.social.features.auth.api.AuthApi
import live.social.features.auth.api.DeviceApi
import live.social.features.auth.api.TwoFactorApi
import live.vync.features.auth.repository.AuthRepository
import live.vync.features.auth.repository.DeviceRepository
import live.vync.features.chat.api.LLMChatApi
import live.vync.features.communities.api.CommunitiesApi
import live.vync.features.communities.repository.CommunitiesRepository
import live.vync.features.editor.api.EditorAudioApi
import live.social.features.editor.cinema.draft.DraftStore
import live.vync.features.home.api.CommentApi
import live.vync.features.home.api.FeedApi
import live.vync.features.home.api.MediaApi
import live.vync.features.home.database.CommentDao
import live.vync.features.home.database.FeedDao
import live.vync.features.home.repository.CommentRepository
import live.vync.features.home.repository.FeedRepository
import live.vync.features.home.repository.MediaRepository
import live.vync.features.home.utils.FeedViewTracker
import live.vync.features.messaging.database.VoicePlaybackStateDao
import live.vync.features.notifications.api.NotificationsApi
import live.vync.features.notifications.database.NotificationDao
import live.vync.features.notifications.repository.NotificationsRepository
import live.vync.features.notifications.service.NotificationSyncService
import live.vync.features.notifications.sse.NotificationSseClient
import live.vync.features.postgifts.PostGiftApi
import live.vync.features.profile.api.ProfileApi
import live.vync.features.profile.database.CommunityDao
import live.vync.features.profile.database.UserDao
import live.vync.features.profile.repository.CommunityRepository
import live.vync.features.profile.repository.ProfileRepository
import live.vync.features.rewards.v2.activity.ActiveMinuteReporter
import live.vync.features.scheduled.api.ScheduledPostApi
import live.vync.features.settings.api.SettingsApi
import live.vync.features.settings.api.TwoFactorManagementApi
import live.vync.features.settings.database.AppUsageDao
import live.vync.features.settings.database.DndSettingsDao
import live.vync.features.settings.repository.SettingsRepository
import live.vync.features.verification.api.VerificationApi
import live.vync.features.video.repository.VideoFeedRepository
import app.migrations.DatabaseMigrations
import androidx.room.Room
import androidx.room.migration.Migration
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Core module providing application-wide dependencies
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Goes straight from version 2 to 7 in a single step. It adds switcher.isSaved with existing
     * rows set to 0, then applies the 5-to-6 and 6-to-7 steps.
     */
    val MIGRATION_2_7 = Migration(2, 7) { database ->
        // Add isSaved column to existing switcher table
        database.execSQL("ALTER TABLE switcher ADD COLUMN isSaved INTEGER NOT NULL DEFAULT 0")
        // MIGRATION_2_7 runs the 5-to-6 and 6-to-7 steps itself on the same database rather than
        // having Room chain them, so a version-2 database reaches 7 in one hop. The lambda reads
        // MIGRATION_5_6 only when it runs, after the whole object has been initialised, so
        // declaring it further down does not leave it null here.
        MIGRATION_5_6.migrate(database)
        // Runs in the same order a version-5 database would take, so both upgrade paths end with
        // the same tables at version 7.
        MIGRATION_6_7.migrate(database)
    }

    /**
     * Adds the hashtags and mentions tables. nameAr and the timestamps are nullable, counts
     * default to 0 and a mention's type defaults to 'user'. Room also applies this migration on
     * its own when upgrading a version-5 database.
     */
    val MIGRATION_5_6 = Migration(5, 6) { database ->
        // Create hashtags table
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS hashtags (
                id TEXT PRIMARY KEY NOT NULL,
                nameEn TEXT NOT NULL,
                nameAr TEXT,
                postCount INTEGER NOT NULL DEFAULT 0,
                createdAt TEXT,
                updatedAt TEXT
            )"""
        )
        // Create mentions table
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS mentions (
                id TEXT PRIMARY KEY NOT NULL,
                userId TEXT NOT NULL,
                mentionedUserId TEXT NOT NULL,
                type TEXT NOT NULL DEFAULT 'user',
                createdAt TEXT
            )"""
        )
    }

    /**
     * community_stats is keyed by communityId, so it holds at most one stats row per community.
     * snapshot_metrics has its own id, so one community can have many snapshots.
     */
    val MIGRATION_6_7 = Migration(6, 7) { database ->
        // New tables: community_stats and snapshot_metrics
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS community_stats (
                communityId TEXT PRIMARY KEY NOT NULL,
                vendorKey TEXT NOT NULL,
                type TEXT NOT NULL,
                healthScore INTEGER NOT NULL DEFAULT 0,
                potentialScore INTEGER NOT NULL DEFAULT 0,
                discoveryScore INTEGER NOT NULL DEFAULT 0,
                engagementScore INTEGER NOT NULL DEFAULT 0,
                postsLast24h INTEGER NOT NULL DEFAULT 0,
                engagementLast24h INTEGER NOT NULL DEFAULT 0,
                postsLastHour INTEGER NOT NULL DEFAULT 0,
                engagementLastHour INTEGER NOT NULL DEFAULT 0,
                updatedAt TEXT
            )"""
        )
        // Every score and count column is NOT NULL DEFAULT 0, so inserts that omit a metric store
        // 0, not NULL. rawData is the only optional payload column.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS snapshot_metrics (
                id TEXT PRIMARY KEY NOT NULL,
                communityId TEXT NOT NULL,
                vendorKey TEXT NOT NULL,
                source TEXT NOT NULL,
                timestamp TEXT NOT NULL,
                postCount INTEGER NOT NULL DEFAULT 0,
                engagementCount INTEGER NOT NULL DEFAULT 0,
                rawData TEXT
            )"""
        )
        // Drops the communities table and any rows in it; none of the statements in this migration
        // copy those rows into the new tables.
        database.execSQL("DROP TABLE IF EXISTS communities")
    }

    /**
     * Adds the reward tables. isActive defaults to 1, so a rule inserted without it counts as
     * active, and requiredActions defaults to the text '[]'.
     */
    val MIGRATION_7_8 = Migration(7, 8) { database ->
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS reward_rules (
                id TEXT PRIMARY KEY NOT NULL,
                action TEXT NOT NULL,
                points INTEGER NOT NULL DEFAULT 0,
                area TEXT NOT NULL,
                isActive INTEGER NOT NULL DEFAULT 1,
                timeWindow INTEGER NOT NULL DEFAULT 0,
                maxValidations INTEGER NOT NULL DEFAULT 0,
                requiredActions TEXT NOT NULL DEFAULT '[]',
                createdAt TEXT
            )"""
        )
        // reward_points_summary keeps total, app and creator points as separate columns with no
        // constraint linking them. rank and achievements are NOT NULL and default to empty text.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS reward_points_summary (
                id TEXT PRIMARY KEY NOT NULL,
                userId TEXT NOT NULL,
                totalPoints INTEGER NOT NULL DEFAULT 0,
                appPoints INTEGER NOT NULL DEFAULT 0,
                creatorPoints INTEGER NOT NULL DEFAULT 0,
                rank TEXT NOT NULL DEFAULT '',
                achievements TEXT NOT NULL DEFAULT '',
                updatedAt TEXT
            )"""
        )
        // reward_point_events has no userId column, unlike the summary table created just above.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS reward_point_events (
                id TEXT PRIMARY KEY NOT NULL,
                action TEXT NOT NULL,
                points INTEGER NOT NULL DEFAULT 0,
                area TEXT NOT NULL,
                createdAt TEXT
            )"""
        )
    }

    /**
     * startTime and endTime are nullable, so the schema allows a row with dndEnabled set to 1 and
     * no time window.
     */
    val MIGRATION_8_9 = Migration(8, 9) { database ->
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS dnd_settings (
                id TEXT PRIMARY KEY NOT NULL,
                userId TEXT NOT NULL,
                dndEnabled INTEGER NOT NULL DEFAULT 0,
                startTime TEXT,
                endTime TEXT,
                allowVip INTEGER NOT NULL DEFAULT 0
            )"""
        )
        // app_usage stores only the limit switch and the minutes; both default to 0.
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS app_usage (
                id TEXT PRIMARY KEY NOT NULL,
                dailyLimitEnabled INTEGER NOT NULL DEFAULT 0,
                dailyLimitMinutes INTEGER NOT NULL DEFAULT 0
            )"""
        )
    }

    val MIGRATION_9_10 = Migration(9, 10) { database ->
        // Replace single `token` column with separate `accessToken` and `refreshToken`
        database.execSQL("ALTER TABLE account_tokens RENAME COLUMN token TO accessToken")
        // The rename keeps each existing token value under accessToken. Existing rows receive an
        // empty refreshToken, because a NOT NULL column added by ALTER TABLE needs a default.
        database.execSQL("ALTER TABLE account_tokens ADD COLUMN refreshToken TEXT NOT NULL DEFAULT ''")
    }

    /**
     * live_streams is dropped again by MIGRATION_18_19. A database upgraded through 19 therefore
     * loses it, along with the columns that MIGRATION_15_16 and MIGRATION_17_18 add to it.
     */
    val MIGRATION_10_11 = Migration(10, 11) { database ->
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS live_streams (
                streamId TEXT PRIMARY KEY NOT NULL,
                streamKey TEXT,
                rtmpUrl TEXT,
                streamUrl TEXT,
                token TEXT,
                allowedViewers TEXT NOT NULL DEFAULT '',
                privateAnnouncement TEXT,
                createdAt INTEGER NOT NULL
            )"""
        )
    }

    /**
     * hasMore defaults to 1 and the time columns default to 0, so a row inserted with only id and
     * feedType reads as "more pages, never fetched".
     */
    val MIGRATION_11_12 = Migration(11, 12) { database ->
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS cache_metadata (
                id TEXT PRIMARY KEY NOT NULL,
                feedType TEXT NOT NULL,
                cursor TEXT,
                hasMore INTEGER NOT NULL DEFAULT 1,
                totalCount INTEGER NOT NULL DEFAULT 0,
                lastFetchTime INTEGER NOT NULL DEFAULT 0,
                lastAccessTime INTEGER NOT NULL DEFAULT 0
            )"""
        )
        // Adds an index on feedType to speed up lookups by feed. IF NOT EXISTS lets the statement
        // run on a database that already has the index.
        database.execSQL("CREATE INDEX IF NOT EXISTS index_cache_metadata_feedType ON cache_metadata (feedType)")
    }

    /**
     * switcher rows that exist before this step all get type 0.
     */
    val MIGRATION_12_13 = Migration(12, 13) { database ->
        database.execSQL("ALTER TABLE switcher ADD COLUMN type INTEGER NOT NULL DEFAULT 0")
    }

    /**
     * Nullable column with no default, so every existing post reads NULL here until it is
     * rewritten. The same holds for the other single-column posts additions below.
     */
    val MIGRATION_13_14 = Migration(13, 14) { database ->
        database.execSQL("ALTER TABLE posts ADD COLUMN translationData TEXT")
    }

    /**
     * id defaults to 0, so every insert that omits it targets the same primary key.
     */
    val MIGRATION_14_15 = Migration(14, 15) { database ->
        database.execSQL(
            """CREATE TABLE IF NOT EXISTS voice_playback_state (
                id INTEGER PRIMARY KEY NOT NULL DEFAULT 0,
                lastPlayedPostId TEXT,
                lastPlaybackTime INTEGER NOT NULL DEFAULT 0,
                wasPlaying INTEGER NOT NULL DEFAULT 0,
                screenRoute TEXT
            )"""
        )
    }

    /**
     * Changes live_streams only while versions 16 to 18 are in use; MIGRATION_18_19 drops the
     * table.
     */
    val MIGRATION_15_16 = Migration(15, 16) { db ->
        db.execSQL("ALTER TABLE live_streams ADD COLUMN enableVoiceSpectrum INTEGER NOT NULL DEFAULT 0")
    }

    /**
     * trusted_accounts gains three NOT NULL text columns. Existing rows get empty text in each of
     * them, because ALTER TABLE cannot add a NOT NULL column without a default.
     */
    val MIGRATION_16_17 = Migration(16, 17) { db ->
        db.execSQL("ALTER TABLE trusted_accounts ADD COLUMN refreshToken TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE trusted_accounts ADD COLUMN displayName TEXT NOT NULL DEFAULT ''")
        db.execSQL("ALTER TABLE trusted_accounts ADD COLUMN userEmail TEXT NOT NULL DEFAULT ''")
    }

    /**
     * Like enableVoiceSpectrum, this flag defaults to 0 (off) for existing rows and lasts only
     * until the table is dropped at 19.
     */
    val MIGRATION_17_18 = Migration(17, 18) { db ->
        db.execSQL("ALTER TABLE live_streams ADD COLUMN shieldEnabled INTEGER NOT NULL DEFAULT 0")
    }

    /**
     * Drops the table together with its data; no later migration here recreates it.
     */
    val MIGRATION_18_19 = Migration(18, 19) { db ->
        db.execSQL("DROP TABLE IF EXISTS live_streams")
    }

    /**
     * Cache rows present before this step are all assigned ownerId 'logged_out'. Later inserts
     * that omit ownerId get the same value.
     */
    val MIGRATION_19_20 = Migration(19, 20) { db ->
        db.execSQL("ALTER TABLE cache_metadata ADD COLUMN ownerId TEXT NOT NULL DEFAULT 'logged_out'")
    }

    val MIGRATION_20_21 = Migration(20, 21) { db ->
        db.execSQL("ALTER TABLE posts ADD COLUMN commentStatus TEXT")
    }

    val MIGRATION_21_22 = Migration(21, 22) { db ->
        db.execSQL("ALTER TABLE posts ADD COLUMN contentStatus TEXT")
    }

    val MIGRATION_22_23 = Migration(22, 23) { db ->
        db.execSQL("ALTER TABLE posts ADD COLUMN engagementData TEXT")
    }

    /**
     * Backfills feed_category with the lowercased value at $.social.feed in response_json. For
     * example, {"social":{"feed":"Trending"}} sets feed_category to trending. Rows with no JSON,
     * or with no value at that path, keep their current feed_category. The backslash stops Kotlin
     * from reading $ as a string template.
     */
    val MIGRATION_23_24 = Migration(23, 24) { db ->
        db.execSQL("UPDATE posts SET feed_category = lower(json_extract(response_json, '\$.social.feed')) WHERE response_json IS NOT NULL AND json_extract(response_json, '\$.social.feed') IS NOT NULL")
        // Added after the backfill, which does not touch this column; existing posts read NULL for
        // history_state.
        db.execSQL("ALTER TABLE posts ADD COLUMN history_state TEXT")
    }

    val MIGRATION_24_25 = Migration(24, 25) { db ->
        db.execSQL("ALTER TABLE posts ADD COLUMN summary_json TEXT")
    }
    /**
     * A single StorageManager is shared by the HTTP token lambdas, the SSE client and the managers
     * below, so they all read and write the same stored keys.
     */
    @Provides
    @Singleton
    fun provideStorageManager(@ApplicationContext context: Context): StorageManager {
        return StorageManager(context)
    }

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): VyncDatabase {
        // This is the database file name. A different name would open a new, empty database rather
        // than migrate the existing one.
        val builder = Room.databaseBuilder(
            context,
            VyncDatabase::class.java,
            "vync_database"
        )
        // Room chains these migrations by their start and end versions to reach the current
        // schema: version 2 takes MIGRATION_2_7, while version 5 takes MIGRATION_5_6 and then
        // MIGRATION_6_7. If no chain leads up from the stored version, Room throws when the
        // database opens, because only the downgrade fallback is configured.
        builder.addMigrations(
            MIGRATION_2_7,
            MIGRATION_5_6,
            MIGRATION_6_7,
            MIGRATION_7_8,
            MIGRATION_8_9,
            MIGRATION_9_10,
            MIGRATION_10_11,
            MIGRATION_11_12,
            MIGRATION_12_13,
            MIGRATION_13_14,
            MIGRATION_14_15,
            MIGRATION_15_16,
            MIGRATION_16_17,
            MIGRATION_17_18,
            MIGRATION_18_19,
            MIGRATION_19_20,
            MIGRATION_20_21,
            MIGRATION_21_22,
            MIGRATION_22_23,
            MIGRATION_23_24,
            MIGRATION_24_25,
            DatabaseMigrations.migration25To26,
            DatabaseMigrations.migration26To27,
            DatabaseMigrations.migration27To28,
            DatabaseMigrations.migration28To29,
            DatabaseMigrations.migration29To30,
            DatabaseMigrations.migration30To31,
            DatabaseMigrations.migration31To32,
            DatabaseMigrations.migration32To33,
            DatabaseMigrations.migration33To34,
            DatabaseMigrations.migration34To35,
            DatabaseMigrations.migration35To36,
            DatabaseMigrations.migration36To37
        )
        // This applies only to downgrades. When the stored version is higher than this build's
        // schema, Room recreates the database instead of failing.
        builder.fallbackToDestructiveMigrationOnDowngrade(false)
        // Room opens the database file on first access rather than in build(), so the migrations
        // run at that point.
        return builder.build()
    }

    @Provides
    @Singleton
    fun provideUserDao(database: VyncDatabase): UserDao {
        // All DAOs come from the one VyncDatabase singleton, so they read and write the same
        // tables through a single Room instance.
        return database.userDao()
    }

    @Provides
    @Singleton
    fun provideFeedDao(database: VyncDatabase): FeedDao {
        return database.feedDao()
    }

    @Provides
    @Singleton
    fun provideNotificationDao(database: VyncDatabase): NotificationDao {
        return database.notificationDao()
    }

    @Provides
    @Singleton
    fun providePostGiftApi(retrofit: Retrofit): PostGiftApi {
        // Every API here is a Retrofit proxy built from the one Retrofit singleton. They all share
        // its base URL, its JSON converter and the OkHttpClient with its token handling.
        return retrofit.create(PostGiftApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCommentApi(retrofit: Retrofit): CommentApi {
        return retrofit.create(CommentApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCommentDao(database: VyncDatabase): CommentDao {
        return database.commentDao()
    }

    @Provides
    @Singleton
    fun provideCommentRepository(commentApi: CommentApi, commentDao: CommentDao, ownerScope: OwnerScope): CommentRepository {
        return CommentRepository(commentApi, commentDao, ownerScope)
    }

    @Provides
    @Singleton
    fun provideCommunityDao(database: VyncDatabase): CommunityDao {
        return database.communityDao()
    }

    @Provides
    @Singleton
    fun provideCommunityRepository(profileApi: ProfileApi, communitiesApi: CommunitiesApi, communityDao: CommunityDao, ownerScope: OwnerScope): CommunityRepository {
        return CommunityRepository(profileApi, communitiesApi, communityDao, ownerScope)
    }

    /**
     * One DeviceInfoProvider is passed to both AuthRepository and DeviceRepository.
     */
    @Provides
    @Singleton
    fun provideDeviceInfoProvider(@ApplicationContext context: Context): DeviceInfoProvider {
        return DeviceInfoProvider(context)
    }

    @Provides
    @Singleton
    fun provideAuthRepository(
        authApi: AuthApi,
        storageManager: StorageManager,
        database: VyncDatabase,
        @ApplicationContext context: Context,
        userSessionService: UserSessionService,
        twoFactorApi: TwoFactorApi,
        revealSeenStore: RevealSeenStore,
        deviceInfoProvider: DeviceInfoProvider,
        accountRegistrar: AccountRegistrar,
        ownerScope: OwnerScope,
        accountRosterStore: AccountRosterStore,
        accountSessionStore: AccountSessionStore
    ): AuthRepository {
        // AuthRepository receives the same AccountRosterStore and AccountSessionStore singletons
        // that the invalidation callback in provideOkHttpClient clears.
        return AuthRepository(authApi, storageManager, database, context, userSessionService, twoFactorApi, revealSeenStore, deviceInfoProvider, accountRegistrar, ownerScope, accountRosterStore, accountSessionStore)
    }

    @Provides
    @Singleton
    fun provideFeedRepository(
        feedApi: FeedApi, feedDao: FeedDao, ownerScope: OwnerScope, profileApi: ProfileApi,
        communityApiClient: ApolloClient,
        communityApolloClient: ApolloClient
    ): FeedRepository {
        return FeedRepository(feedApi, feedDao, ownerScope, profileApi, communityApiClient, communityApolloClient)
    }

    @Provides
    @Singleton
    fun provideCommunitiesRepository(
        communitiesApi: CommunitiesApi, communityDao: CommunityDao,
        apolloClient: ApolloClient,
        ownerScope: OwnerScope
    ): CommunitiesRepository {
        return CommunitiesRepository(communitiesApi, communityDao, apolloClient, ownerScope)
    }

    @Provides
    @Singleton
    fun provideVideoFeedRepository(
        videoApolloClient: ApolloClient, feedDao: FeedDao,
        ownerScope: OwnerScope
    ): VideoFeedRepository {
        return VideoFeedRepository(videoApolloClient, feedDao, ownerScope)
    }

    @Provides
    @Singleton
    fun provideAuthApi(retrofit: Retrofit): AuthApi {
        return retrofit.create(AuthApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFeedApi(retrofit: Retrofit): FeedApi {
        return retrofit.create(FeedApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeviceApi(retrofit: Retrofit): DeviceApi {
        return retrofit.create(DeviceApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeviceRepository(deviceApi: DeviceApi, storageManager: StorageManager, deviceInfoProvider: DeviceInfoProvider): DeviceRepository {
        return DeviceRepository(deviceApi, storageManager, deviceInfoProvider)
    }

    @Provides
    @Singleton
    fun provideNotificationsApi(retrofit: Retrofit): NotificationsApi {
        return retrofit.create(NotificationsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideProfileApi(retrofit: Retrofit): ProfileApi {
        return retrofit.create(ProfileApi::class.java)
    }

    @Provides
    @Singleton
    fun provideProfileRepository(
        profileApi: ProfileApi,
        userDao: UserDao,
        feedDao: FeedDao,
        storageManager: StorageManager,
        ownerScope: OwnerScope,
        accountRegistrar: AccountRegistrar,
        apolloClient: ApolloClient
    ): ProfileRepository {
        return ProfileRepository(profileApi, userDao, feedDao, storageManager, ownerScope, accountRegistrar, apolloClient)
    }

    @Provides
    @Singleton
    fun provideCommunitiesApi(retrofit: Retrofit): CommunitiesApi {
        return retrofit.create(CommunitiesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideTwoFactorApi(retrofit: Retrofit): TwoFactorApi {
        return retrofit.create(TwoFactorApi::class.java)
    }

    @Provides
    @Singleton
    fun provideScheduledPostApi(retrofit: Retrofit): ScheduledPostApi {
        return retrofit.create(ScheduledPostApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLanguageManager(@ApplicationContext context: Context, storageManager: StorageManager): LanguageManager {
        // Managers get the application context, not an Activity, because these singletons live as
        // long as the process.
        return LanguageManager(context, storageManager)
    }

    @Provides
    @Singleton
    fun provideThemeManager(@ApplicationContext context: Context, storageManager: StorageManager): ThemeManager {
        return ThemeManager(context, storageManager)
    }

    @Provides
    @Singleton
    fun provideAppFontManager(storageManager: StorageManager): AppFontManager {
        return AppFontManager(storageManager)
    }

    @Provides
    @Singleton
    fun provideMediaApi(retrofit: Retrofit): MediaApi {
        return retrofit.create(MediaApi::class.java)
    }

    @Provides
    @Singleton
    fun provideLLMChatApi(retrofit: Retrofit): LLMChatApi {
        return retrofit.create(LLMChatApi::class.java)
    }

    @Provides
    @Singleton
    fun provideTranslationApi(retrofit: Retrofit): TranslationApi {
        return retrofit.create(TranslationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMediaRepository(mediaApi: MediaApi, @ApplicationContext context: Context, ownerScope: OwnerScope): MediaRepository {
        // The account id is passed as a lambda, so MediaRepository reads the active account at
        // each call rather than the one active when this singleton was built.
        return MediaRepository(mediaApi, context) { ownerScope.activeAccountId() }
    }

    @Provides
    @Singleton
    fun provideSettingsApi(retrofit: Retrofit): SettingsApi {
        return retrofit.create(SettingsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideSettingsRepository(
        settingsApi: SettingsApi,
        feedDao: FeedDao,
        ownerScope: OwnerScope,
        accountSwitchInProgressMarker: AccountSwitchInProgressMarker,
        userSessionService: UserSessionService,
        @Named("ApplicationScope") applicationScope: CoroutineScope
    ): SettingsRepository {
        // switchInProgress is bound to the marker's getter, so each check sees the live flag; the
        // same flag gates onSessionInvalidated in provideOkHttpClient. scope is the
        // application-wide scope, so work launched there is not tied to any screen.
        return SettingsRepository(
            settingsApi = settingsApi,
            feedDao = feedDao,
            ownerScope = ownerScope,
            switchInProgress = accountSwitchInProgressMarker.inProgress::get,
            channelsCleared = userSessionService.userEventsFlow,
            scope = applicationScope
        )
    }

    @Provides
    @Singleton
    fun provideNotificationsRepository(notificationsApi: NotificationsApi, notificationDao: NotificationDao, ownerScope: OwnerScope, notificationSyncService: NotificationSyncService): NotificationsRepository {
        return NotificationsRepository(notificationsApi, notificationDao, ownerScope, notificationSyncService)
    }

    @Provides
    @Singleton
    fun provideNotificationSSEClient(storageManager: StorageManager): NotificationSseClient {
        // Builds a separate client for the notification stream rather than deriving one from
        // provideOkHttpClient. Stream requests therefore skip its HTTP cache, its token-refresh
        // authenticator and its other interceptors.
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(30L, unit)
        // A read timeout of 0 disables the limit, so an idle event stream is not cut off. Connect
        // and write keep their 30-second limits.
        builder.readTimeout(0L, unit)
        builder.writeTimeout(30L, unit)
        builder.addInterceptor(AuthHeaderInterceptor(storageManager))
        val sseHttpClient = builder.build()
        // The scope is backed by a SupervisorJob, so one failing child coroutine does not cancel
        // the others. It is created here and is not the application scope, so nothing in this
        // module cancels it.
        return NotificationSseClient(
            client = sseHttpClient,
            getAuthToken = { storageManager.getEncryptedString(StorageManager.KEY_AUTH_TOKEN) },
            scope = CoroutineScope(SupervisorJob())
        )
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        storageManager: StorageManager,
        database: Lazy<VyncDatabase>,
        userSessionService: Lazy<UserSessionService>,
        accountRosterStore: AccountRosterStore,
        accountSessionStore: AccountSessionStore,
        accountSwitchInProgressMarker: AccountSwitchInProgressMarker,
        trustedDeviceInterceptor: TrustedDeviceHeaderInterceptor,
        @ApplicationContext context: Context
    ): OkHttpClient {
        // The token getters are lambdas that read encrypted storage on every call, so a refreshed
        // or switched token is used without rebuilding the client.
        val accessToken = { storageManager.getEncryptedString(StorageManager.KEY_AUTH_TOKEN) }
        val refreshToken = { storageManager.getEncryptedString(StorageManager.KEY_REFRESH_TOKEN) }
        // Receives the new access and refresh token pair and overwrites both stored keys, access
        // token first.
        val saveAccessToken = { token: String, refresh: String ->
            storageManager.saveEncryptedString(StorageManager.KEY_AUTH_TOKEN, token)
            storageManager.saveEncryptedString(StorageManager.KEY_REFRESH_TOKEN, refresh)
        }
        // Ends the current session once the token can no longer be refreshed
        val onSessionInvalidated = {
            val sessionId = accountRosterStore.loadActiveId()
            if (sessionId != null && !accountSwitchInProgressMarker.inProgress.get()) {
                // The guard skips everything when no account is active or an account switch is
                // running. Otherwise the steps run in order: clear that id's session, remove it
                // from the roster, delete the stored userId, and only then notify
                // UserSessionService.
                accountSessionStore.clearSession(sessionId)
                accountRosterStore.removeAccount(sessionId)
                // runBlocking blocks whichever thread invokes the callback until the suspending
                // storage call finishes.
                runBlocking { storageManager.removeStringFromStore("userId") }
                // userSessionService is injected as Lazy, so it is created only when this callback
                // first fires, not when the client is built.
                runBlocking { userSessionService.get().notifySessionInvalidated(sessionId) }
            }
        }
        val loggingInterceptor = HttpLoggingInterceptor()
        // Level NONE logs nothing. redactHeader still masks the Authorization value if the level
        // is raised later.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        loggingInterceptor.redactHeader("Authorization")
        // 10L * 1024 * 1024 = 10,485,760 bytes, a 10 MiB disk cache stored in cacheDir/http_cache.
        val cache = Cache(File(context.cacheDir, "http_cache"), 10L * 1024 * 1024)
        val builder = OkHttpClient.Builder()
        builder.cache(cache)
        // Application interceptors run in the order they are added: AuthInterceptor with 0, the
        // logger, AuthInterceptor with 1, then the two interceptors added to the derived builder
        // below.
        builder.addInterceptor(AuthInterceptor(accessToken, 0))
        builder.addInterceptor(loggingInterceptor)
        builder.addInterceptor(AuthInterceptor(accessToken, 1))
        // OkHttp calls the authenticator when a response is 401. It receives the token getters,
        // the saver and onSessionInvalidated defined above.
        builder.authenticator(TokenRefreshAuthenticator(refreshToken, accessToken, saveAccessToken, onSessionInvalidated))
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(30L, unit)
        builder.readTimeout(30L, unit)
        builder.writeTimeout(30L, unit)
        val base = builder.build()
        // newBuilder keeps base's cache, timeouts, authenticator and interceptors and shares its
        // connection pool. The interceptors added here run after the three added above.
        val clientBuilder = base.newBuilder()
        clientBuilder.addInterceptor(trustedDeviceInterceptor)
        clientBuilder.addInterceptor(PassThroughInterceptor())
        return clientBuilder.build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
        // The default base URL goes through ServerAddress.resolve first. Retrofit rejects a base
        // URL that does not end in a slash, so the resolved value must keep the trailing slash.
        return Retrofit.Builder()
            .baseUrl(ServerAddress.resolve("https://api.app.example/api/v1/"))
            .client(okHttpClient)
            .addConverterFactory(NetworkConstants.json.asConverterFactory(NetworkConstants.jsonMediaType))
            .build()
    }

    @Provides
    @Singleton
    fun provideOutboxDao(database: VyncDatabase): OutboxDao {
        return database.outboxDao()
    }

    @Provides
    @Singleton
    fun provideVerificationApi(retrofit: Retrofit): VerificationApi {
        return retrofit.create(VerificationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideTwoFactorManagementApi(retrofit: Retrofit): TwoFactorManagementApi {
        return retrofit.create(TwoFactorManagementApi::class.java)
    }

    @Provides
    @Singleton
    fun provideEditorAudioApi(retrofit: Retrofit): EditorAudioApi =
        retrofit.create(EditorAudioApi::class.java)

    @Provides
    @Singleton
    fun provideAppUpdateApi(retrofit: Retrofit): AppUpdateApi =
        retrofit.create(AppUpdateApi::class.java)

    @Provides
    @Named("ApplicationScope")
    @Singleton
    fun provideApplicationScope(@ApplicationContext context: Context): CoroutineScope {
        // Casts the application context to VyncApplication, so this throws ClassCastException if
        // the app runs under another Application class. The returned scope belongs to the
        // application object.
        return (context.applicationContext as VyncApplication).scope
    }

    /**
     * Drafts are stored under filesDir/editor, which is app-private and persists until the app's
     * data is cleared.
     */
    @Provides
    @Singleton
    fun provideDraftStore(@ApplicationContext context: Context): DraftStore =
        DraftStore(java.io.File(context.filesDir, "editor"))

    @Provides @Singleton
    fun provideDndSettingsDao(database: VyncDatabase): DndSettingsDao = database.dndSettingsDao()

    @Provides @Singleton
    fun provideAppUsageDao(database: VyncDatabase): AppUsageDao = database.appUsageDao()

    @Provides
    @Singleton
    fun provideVoicePlaybackStateDao(database: VyncDatabase): VoicePlaybackStateDao =
        database.voicePlaybackStateDao()

    /**
     * FeedViewTracker is built from the FeedRepository singleton above, so it works on the same
     * repository instance as the rest of the app.
     */
    @Provides
    @Singleton
    fun provideFeedViewTracker(
        feedRepository: FeedRepository,
        activeMinuteReporter: ActiveMinuteReporter
    ): FeedViewTracker =
        FeedViewTracker(feedRepository, activeMinuteReporter)
}
