/*
 * Builds ModerationLogViewModel for the dependency graph. The create method wraps a
 * MessagingRepository provider, and each get call resolves it and hands the repository to
 * newInstance, so each call returns a new view model.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModerationLogViewModel_Factory implements Factory<ModerationLogViewModel> {
  /**
   * Kept unresolved; the repository is fetched from it on every get, not at construction.
   */
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private ModerationLogViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public ModerationLogViewModel get() {
    return newInstance(messagingRepositoryProvider.get());
  }

  public static ModerationLogViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new ModerationLogViewModel_Factory(messagingRepositoryProvider);
  }

  /**
   * Bypasses providers for callers that already hold a repository.
   */
  public static ModerationLogViewModel newInstance(MessagingRepository messagingRepository) {
    return new ModerationLogViewModel(messagingRepository);
  }
}
