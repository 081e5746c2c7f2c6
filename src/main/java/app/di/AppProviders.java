/*
 * Exposes static factory methods that each ask a Kotlin object module for one API client, DAO,
 * repository or helper and hand it back. Each result passes through Dagger's
 * checkNotNullFromProvides, which throws a NullPointerException if the module returned null, so
 * callers never receive null. API clients are built from a Retrofit instance and DAOs from the
 * database. Several repositories take the API or DAO types produced by other methods here, so
 * those inputs must be built first.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import live.vync.core.database.OwnerScope;
import live.vync.core.database.VyncDatabase;
import live.vync.core.di.AppModule;
import live.vync.core.outbox.database.OutboxDao;
import live.vync.core.storage.StorageManager;
import live.vync.core.theme.AppFontManager;
import live.vync.core.translation.TranslationApi;
import live.vync.features.cylara.game.api.GameApi;
import live.vync.features.cylara.game.di.GameApiModule;
import live.vync.features.cylara.game.ludo.api.LudoApi;
import live.vync.features.calling.api.CallingApi;
import live.vync.features.calling.di.CallingModule;
import live.vync.features.chat.api.LLMChatApi;
import live.vync.features.editor.api.EditorAudioApi;
import live.social.features.editor.cinema.draft.DraftStore;
import live.vync.features.home.api.CommentApi;
import live.vync.features.home.api.MediaApi;
import live.vync.features.home.database.CommentDao;
import live.vync.features.home.repository.CommentRepository;
import live.vync.features.home.repository.MediaRepository;
import live.vync.features.livestream.battle.api.BattleApi;
import live.vync.features.livestream.di.GiftModule;
import live.vync.features.livestream.di.LivestreamModule;
import live.vync.features.livestream.gift.GiftAssetCache;
import live.vync.features.livestream.gift.GiftCatalog;
import live.vync.features.location.api.LocationApi;
import live.vync.features.location.di.LocationModule;
import live.vync.features.mentions.MentionFetcher;
import live.vync.features.mentions.api.MentionApi;
import live.vync.features.mentions.di.MentionModule;
import live.vync.features.mentions.repository.MentionRepository;
import live.vync.features.messaging.database.VoicePlaybackStateDao;
import live.vync.features.postgifts.PostGiftApi;
import live.vync.features.rewards.di.RewardsModule;
import live.vync.features.rewards.v2.RewardsV2Repository;
import live.vync.features.rewards.v2.api.RewardsV2Api;
import live.vync.features.scheduled.api.ScheduledPostApi;
import live.vync.features.search.api.SearchApi;
import live.vync.features.search.di.SearchModule;
import live.vync.features.search.repository.SearchRepository;
import live.vync.features.settings.api.TwoFactorManagementApi;
import live.vync.features.settings.database.DndSettingsDao;
import live.vync.features.verification.api.VerificationApi;

import retrofit2.Retrofit;

/** Static provider methods that delegate to the Dagger modules and reject null results. */
public abstract class AppProviders implements Factory {
    /**
     * The Retrofit instance is handed on as is; this method adds no settings of its own.
     */
    public static TranslationApi provideTranslationApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTranslationApi(retrofit));
    }

    public static TwoFactorManagementApi provideTwoFactorManagementApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTwoFactorManagementApi(retrofit));
    }

    public static VerificationApi provideVerificationApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVerificationApi(retrofit));
    }

    /**
     * DAO providers take the database, and this method itself only forwards it to AppModule.
     */
    public static DndSettingsDao provideDndSettingsDao(VyncDatabase database) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDndSettingsDao(database));
    }

    public static VoicePlaybackStateDao provideVoicePlaybackStateDao(VyncDatabase database) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideVoicePlaybackStateDao(database));
    }

    /**
     * Built from a StorageManager rather than Retrofit or the database.
     */
    public static AppFontManager provideAppFontManager(StorageManager manager) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppFontManager(manager));
    }

    /**
     * Comes from LivestreamModule, not AppModule; the module differs from method to method, so
     * check which object a method uses before moving it.
     */
    public static BattleApi provideBattleApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(LivestreamModule.INSTANCE.provideBattleApi(retrofit));
    }

    public static CallingApi provideCallingApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(CallingModule.INSTANCE.provideCallingApi(retrofit));
    }

    public static CommentApi provideCommentApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommentApi(retrofit));
    }

    public static CommentDao provideCommentDao(VyncDatabase database) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommentDao(database));
    }

    /**
     * Takes the CommentApi and CommentDao returned by provideCommentApi and provideCommentDao,
     * plus an OwnerScope, so both of those must be resolvable first.
     */
    public static CommentRepository provideCommentRepository(CommentApi api, CommentDao dao, OwnerScope scope) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommentRepository(api, dao, scope));
    }

    /**
     * Built from a Context alone, with no network or database input.
     */
    public static DraftStore provideDraftStore(Context context) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDraftStore(context));
    }

    public static EditorAudioApi provideEditorAudioApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEditorAudioApi(retrofit));
    }

    /**
     * GameApi and LudoApi both come from GameApiModule with the same Retrofit input.
     */
    public static GameApi provideGameApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(GameApiModule.INSTANCE.provideGameApi(retrofit));
    }

    public static GiftAssetCache provideGiftAssetCache(Context context) {
        return Preconditions.checkNotNullFromProvides(GiftModule.INSTANCE.provideGiftAssetCache(context));
    }

    /**
     * Needs the GiftAssetCache from provideGiftAssetCache along with the Context, so the cache is
     * built before the catalog.
     */
    public static GiftCatalog provideGiftCatalog(Context context, GiftAssetCache assetCache) {
        return Preconditions.checkNotNullFromProvides(GiftModule.INSTANCE.provideGiftCatalog(context, assetCache));
    }

    /**
     * Returns a MentionFetcher, not a MentionRepository: the repository from
     * provideMentionRepository, itself built from provideMentionApi, is passed to MentionModule to
     * produce it.
     */
    public static MentionFetcher provideGlobalMentionSource(MentionRepository repository) {
        return Preconditions.checkNotNullFromProvides(MentionModule.INSTANCE.provideGlobalMentionSource(repository));
    }

    public static LLMChatApi provideLLMChatApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLLMChatApi(retrofit));
    }

    public static LocationApi provideLocationApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(LocationModule.INSTANCE.provideLocationApi(retrofit));
    }

    public static LudoApi provideLudoApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(GameApiModule.INSTANCE.provideLudoApi(retrofit));
    }

    public static MediaApi provideMediaApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMediaApi(retrofit));
    }

    /**
     * Built from MediaApi, a Context and an OwnerScope; the MediaApi comes from provideMediaApi.
     */
    public static MediaRepository provideMediaRepository(MediaApi api, Context context, OwnerScope scope) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideMediaRepository(api, context, scope));
    }

    public static MentionApi provideMentionApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(MentionModule.INSTANCE.provideMentionApi(retrofit));
    }

    public static MentionRepository provideMentionRepository(MentionApi api) {
        return Preconditions.checkNotNullFromProvides(MentionModule.INSTANCE.provideMentionRepository(api));
    }

    public static OutboxDao provideOutboxDao(VyncDatabase database) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOutboxDao(database));
    }

    public static PostGiftApi providePostGiftApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePostGiftApi(retrofit));
    }

    public static RewardsV2Api provideRewardsV2Api(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(RewardsModule.INSTANCE.provideRewardsV2Api(retrofit));
    }

    /**
     * Takes the RewardsV2Api from provideRewardsV2Api; both steps go through RewardsModule.
     */
    public static RewardsV2Repository provideRewardsV2Repository(RewardsV2Api api) {
        return Preconditions.checkNotNullFromProvides(RewardsModule.INSTANCE.provideRewardsV2Repository(api));
    }

    public static ScheduledPostApi provideScheduledPostApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideScheduledPostApi(retrofit));
    }

    public static SearchApi provideSearchApi(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchApi(retrofit));
    }

    /**
     * Takes the SearchApi from provideSearchApi; a null from either step throws before the
     * repository reaches its caller.
     */
    public static SearchRepository provideSearchRepository(SearchApi api) {
        return Preconditions.checkNotNullFromProvides(SearchModule.INSTANCE.provideSearchRepository(api));
    }
}
