/*
 * Creates ModeratorPermissionsSaver instances through Dagger. It holds providers for the messaging
 * repository, an application coroutine scope and the user session service, and resolves all three
 * each time get is called. The metadata marks a Singleton scope and a Named qualifier, but the
 * factory itself caches nothing: every get builds a new saver. newInstance is the construction
 * path shared with callers that already hold the dependencies.
 */
package live.vync.features.messaging.moderation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.session.UserSessionService;
import live.vync.features.messaging.repository.MessagingRepository;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModeratorPermissionsSaver_Factory implements Factory<ModeratorPermissionsSaver> {
  private final Provider<MessagingRepository> repositoryProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<UserSessionService> userSessionServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private ModeratorPermissionsSaver_Factory(Provider<MessagingRepository> repositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<UserSessionService> userSessionServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.userSessionServiceProvider = userSessionServiceProvider;
  }

  @Override
  public ModeratorPermissionsSaver get() {
    // Each provider is resolved at this moment rather than at factory creation, so the
    // dependencies seen are the ones current when get runs.
    return newInstance(repositoryProvider.get(), applicationScopeProvider.get(), userSessionServiceProvider.get());
  }

  public static ModeratorPermissionsSaver_Factory create(
      Provider<MessagingRepository> repositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<UserSessionService> userSessionServiceProvider) {
    return new ModeratorPermissionsSaver_Factory(repositoryProvider, applicationScopeProvider, userSessionServiceProvider);
  }

  public static ModeratorPermissionsSaver newInstance(MessagingRepository repository,
      CoroutineScope applicationScope, UserSessionService userSessionService) {
    // The arguments are passed in the constructor's order: repository, scope, session service.
    return new ModeratorPermissionsSaver(repository, applicationScope, userSessionService);
  }
}
