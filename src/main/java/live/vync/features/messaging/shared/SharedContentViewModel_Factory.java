/*
 * Builds SharedContentViewModel from a MessagingRepository. create wraps the repository provider,
 * and get reads it on every call and passes it to newInstance. The scope metadata is empty, so the
 * factory caches nothing, and each get returns a new view model.
 */
package live.vync.features.messaging.shared;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedContentViewModel_Factory implements Factory<SharedContentViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private SharedContentViewModel_Factory(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public SharedContentViewModel get() {
    // The repository is fetched from the provider at this call, not when the factory is created.
    return newInstance(messagingRepositoryProvider.get());
  }

  public static SharedContentViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new SharedContentViewModel_Factory(messagingRepositoryProvider);
  }

  public static SharedContentViewModel newInstance(MessagingRepository messagingRepository) {
    return new SharedContentViewModel(messagingRepository);
  }
}
