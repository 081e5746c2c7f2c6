/*
 * Builds SessionScopedTeardownImpl instances for Dagger from eight providers: the application
 * context, the rewards onboarding store, the profile, auth and looks repositories, the AI
 * assistant consent store, the user session service and the share-open reporter. create only
 * stores the providers. Nothing is resolved until get runs, and get then resolves every one of
 * them and builds a new teardown object.
 */
package live.vync.core.account;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.privacy.AIAssistantConsentStore;
import live.vync.core.session.UserSessionService;
import live.vync.core.storage.RewardsOnboardingStore;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.profile.repository.ProfileRepository;
import live.vync.features.rewards.v2.looks.LooksRepository;
import live.vync.features.rewards.v2.share.ShareOpenReporter;

/**
 * Only the context carries a qualifier, the application context, so the teardown never holds an
 * activity context.
 */
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class SessionScopedTeardownImpl_Factory implements Factory<SessionScopedTeardownImpl> {
  /**
   * Each provider is kept unresolved until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<RewardsOnboardingStore> rewardsOnboardingStoreProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AIAssistantConsentStore> aiAssistantConsentStoreProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<LooksRepository> looksRepositoryProvider;

  private final Provider<ShareOpenReporter> shareOpenReporterProvider;

  /**
   * The constructor is private and takes the eight providers in a fixed order. create passes them
   * in the same order, so adding a dependency means updating the fields, this constructor, create,
   * get and newInstance together.
   */
  private SessionScopedTeardownImpl_Factory(Provider<Context> contextProvider,
      Provider<RewardsOnboardingStore> rewardsOnboardingStoreProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AIAssistantConsentStore> aiAssistantConsentStoreProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LooksRepository> looksRepositoryProvider,
      Provider<ShareOpenReporter> shareOpenReporterProvider) {
    this.contextProvider = contextProvider;
    this.rewardsOnboardingStoreProvider = rewardsOnboardingStoreProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.aiAssistantConsentStoreProvider = aiAssistantConsentStoreProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.looksRepositoryProvider = looksRepositoryProvider;
    this.shareOpenReporterProvider = shareOpenReporterProvider;
  }

  /**
   * Resolves all eight providers eagerly, in declaration order, with none deferred through a Lazy.
   * Building a teardown therefore fetches every repository and store it touches. If any provider
   * throws, the exception leaves get and no instance is made.
   */
  @Override
  public SessionScopedTeardownImpl get() {
    return newInstance(contextProvider.get(), rewardsOnboardingStoreProvider.get(), profileRepositoryProvider.get(), aiAssistantConsentStoreProvider.get(), userSessionServiceProvider.get(), authRepositoryProvider.get(), looksRepositoryProvider.get(), shareOpenReporterProvider.get());
  }

  /**
   * Builds a factory object on each call without resolving any dependency. The providers are not
   * checked here, so a null provider only fails later, when get calls it.
   */
  public static SessionScopedTeardownImpl_Factory create(Provider<Context> contextProvider,
      Provider<RewardsOnboardingStore> rewardsOnboardingStoreProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AIAssistantConsentStore> aiAssistantConsentStoreProvider,
      Provider<UserSessionService> userSessionServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<LooksRepository> looksRepositoryProvider,
      Provider<ShareOpenReporter> shareOpenReporterProvider) {
    return new SessionScopedTeardownImpl_Factory(contextProvider, rewardsOnboardingStoreProvider, profileRepositoryProvider, aiAssistantConsentStoreProvider, userSessionServiceProvider, authRepositoryProvider, looksRepositoryProvider, shareOpenReporterProvider);
  }

  /**
   * Calls the constructor directly with already-built dependencies, so a test can pass substitutes
   * for each one. The argument order must match the constructor, and the two repository arguments
   * next to each other have different types, so a swap would not compile.
   */
  public static SessionScopedTeardownImpl newInstance(Context context,
      RewardsOnboardingStore rewardsOnboardingStore, ProfileRepository profileRepository,
      AIAssistantConsentStore aiAssistantConsentStore, UserSessionService userSessionService,
      AuthRepository authRepository, LooksRepository looksRepository,
      ShareOpenReporter shareOpenReporter) {
    return new SessionScopedTeardownImpl(context, rewardsOnboardingStore, profileRepository, aiAssistantConsentStore, userSessionService, authRepository, looksRepository, shareOpenReporter);
  }
}
