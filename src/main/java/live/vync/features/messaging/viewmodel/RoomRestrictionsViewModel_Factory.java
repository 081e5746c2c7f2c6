/*
 * Builds RoomRestrictionsViewModel for the dependency graph from a MessagingRepository. The create
 * method wraps the provider, and each get call resolves it and calls newInstance, so each call
 * returns a new view model.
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
public final class RoomRestrictionsViewModel_Factory implements Factory<RoomRestrictionsViewModel> {
  /**
   * Kept unresolved; the repository is fetched only when get runs, not when the factory is
   * created.
   */
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private RoomRestrictionsViewModel_Factory(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public RoomRestrictionsViewModel get() {
    return newInstance(messagingRepositoryProvider.get());
  }

  public static RoomRestrictionsViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new RoomRestrictionsViewModel_Factory(messagingRepositoryProvider);
  }

  /**
   * Constructs directly from a repository already in hand, skipping the provider.
   */
  public static RoomRestrictionsViewModel newInstance(MessagingRepository messagingRepository) {
    return new RoomRestrictionsViewModel(messagingRepository);
  }
}
