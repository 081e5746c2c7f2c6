/*
 * Builds ModeratorPermissionsViewModel for the dependency graph. The create method stores
 * providers for the messaging repository and the ModeratorPermissionsSaver. Each get call resolves
 * both in that order and passes them to newInstance, returning a new view model per call.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.moderation.ModeratorPermissionsSaver;
import live.vync.features.messaging.repository.MessagingRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModeratorPermissionsViewModel_Factory implements Factory<ModeratorPermissionsViewModel> {
  /**
   * Both providers are held unresolved; construction builds neither dependency.
   */
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<ModeratorPermissionsSaver> saverProvider;

  private ModeratorPermissionsViewModel_Factory(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ModeratorPermissionsSaver> saverProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.saverProvider = saverProvider;
  }

  @Override
  public ModeratorPermissionsViewModel get() {
    // Repository comes first and saver second, matching the constructor's parameter order.
    return newInstance(messagingRepositoryProvider.get(), saverProvider.get());
  }

  public static ModeratorPermissionsViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<ModeratorPermissionsSaver> saverProvider) {
    return new ModeratorPermissionsViewModel_Factory(messagingRepositoryProvider, saverProvider);
  }

  /**
   * Direct construction path that skips providers when both dependencies are already at hand.
   */
  public static ModeratorPermissionsViewModel newInstance(MessagingRepository messagingRepository,
      ModeratorPermissionsSaver saver) {
    return new ModeratorPermissionsViewModel(messagingRepository, saver);
  }
}
