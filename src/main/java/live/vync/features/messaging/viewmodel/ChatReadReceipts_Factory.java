/*
 * Builds ChatReadReceipts objects for Dagger from a MessagingRepository provider and a
 * CoroutineScope provider. create stores both providers. Each get reads the repository, then the
 * scope, and passes both to newInstance, which calls the constructor directly.
 */
package live.vync.features.messaging.viewmodel;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ChatReadReceipts_Factory implements Factory<ChatReadReceipts> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  /**
   * Typed as CoroutineScope and passed on as applicationScope. Its binding must match the Named
   * qualifier.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  /**
   * Private, so factories come only from create.
   */
  private ChatReadReceipts_Factory(Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public ChatReadReceipts get() {
    // Builds a new object on every call, but the scope comes from a single named binding, so work
    // launched in it can outlive the object that launched it.
    return newInstance(messagingRepositoryProvider.get(), applicationScopeProvider.get());
  }

  public static ChatReadReceipts_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new ChatReadReceipts_Factory(messagingRepositoryProvider, applicationScopeProvider);
  }

  /**
   * Takes the scope directly, so tests can pass any CoroutineScope without a Dagger graph.
   */
  public static ChatReadReceipts newInstance(MessagingRepository messagingRepository,
      CoroutineScope applicationScope) {
    return new ChatReadReceipts(messagingRepository, applicationScope);
  }
}
