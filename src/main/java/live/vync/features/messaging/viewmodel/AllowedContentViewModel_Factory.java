/*
 * Builds AllowedContentViewModel objects for Dagger from a single MessagingRepository provider.
 * create stores the provider. get pulls one repository from it per call and hands it to
 * newInstance, which calls the constructor directly.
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
public final class AllowedContentViewModel_Factory implements Factory<AllowedContentViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  /**
   * Private, so factories come only from create.
   */
  private AllowedContentViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public AllowedContentViewModel get() {
    // Builds a fresh view model on every call; whether the repository is shared follows the
    // provider's scope.
    return newInstance(messagingRepositoryProvider.get());
  }

  public static AllowedContentViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new AllowedContentViewModel_Factory(messagingRepositoryProvider);
  }

  public static AllowedContentViewModel newInstance(MessagingRepository messagingRepository) {
    return new AllowedContentViewModel(messagingRepository);
  }
}
