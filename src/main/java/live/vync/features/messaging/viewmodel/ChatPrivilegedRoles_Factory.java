/*
 * Builds ChatPrivilegedRoles objects for Dagger from one MessagingRepository provider. create
 * stores the provider. Each get takes a repository from it and hands it to newInstance, which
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
public final class ChatPrivilegedRoles_Factory implements Factory<ChatPrivilegedRoles> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  /**
   * Private, so factories come only from create.
   */
  private ChatPrivilegedRoles_Factory(Provider<MessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public ChatPrivilegedRoles get() {
    // Builds a new instance on every call; whether the repository is shared follows its provider's
    // scope.
    return newInstance(messagingRepositoryProvider.get());
  }

  public static ChatPrivilegedRoles_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider) {
    return new ChatPrivilegedRoles_Factory(messagingRepositoryProvider);
  }

  public static ChatPrivilegedRoles newInstance(MessagingRepository messagingRepository) {
    return new ChatPrivilegedRoles(messagingRepository);
  }
}
