/*
 * Builds BannedMembersViewModel objects for Dagger from one MessagingRepository provider. create
 * stores the provider. Each get takes a repository from it and passes it to newInstance, which
 * calls the constructor directly.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BannedMembersViewModel_Factory implements Factory<BannedMembersViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  /**
   * Private, so factories come only from create.
   */
  private BannedMembersViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public BannedMembersViewModel get() {
    // Builds a fresh view model on every call; whether the repository is shared follows the
    // provider's scope.
    return newInstance(messagingRepositoryProvider.get());
  }

  public static BannedMembersViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new BannedMembersViewModel_Factory(messagingRepositoryProvider);
  }

  public static BannedMembersViewModel newInstance(MessagingRepository messagingRepository) {
    return new BannedMembersViewModel(messagingRepository);
  }
}
