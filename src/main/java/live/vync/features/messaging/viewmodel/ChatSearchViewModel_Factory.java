/*
 * Builds ChatSearchViewModel objects for Dagger from one MessagingRepository provider. create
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
public final class ChatSearchViewModel_Factory implements Factory<ChatSearchViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  /**
   * Private, so factories come only from create.
   */
  private ChatSearchViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public ChatSearchViewModel get() {
    // Builds a fresh view model on every call; whether the repository is shared follows the
    // provider's scope.
    return newInstance(messagingRepositoryProvider.get());
  }

  public static ChatSearchViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new ChatSearchViewModel_Factory(messagingRepositoryProvider);
  }

  public static ChatSearchViewModel newInstance(MessagingRepository messagingRepository) {
    return new ChatSearchViewModel(messagingRepository);
  }
}
