/*
 * Creates PinnedViewModel instances through Dagger from providers of the messaging repository and
 * the pinned message service. Both providers are resolved on every get, so each call builds a new
 * view model with the dependencies current at that time. Outside code obtains the factory through
 * create, and newInstance is the plain construction path.
 */
package live.vync.features.messaging.pinned;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.messaging.repository.MessagingRepository;
import live.vync.features.messaging.service.PinnedMessageService;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PinnedViewModel_Factory implements Factory<PinnedViewModel> {
  private final Provider<MessagingRepository> messagingRepositoryProvider;

  private final Provider<PinnedMessageService> pinnedMessageServiceProvider;

  /**
   * Private, so instances come only from create.
   */
  private PinnedViewModel_Factory(Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<PinnedMessageService> pinnedMessageServiceProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.pinnedMessageServiceProvider = pinnedMessageServiceProvider;
  }

  @Override
  public PinnedViewModel get() {
    return newInstance(messagingRepositoryProvider.get(), pinnedMessageServiceProvider.get());
  }

  public static PinnedViewModel_Factory create(
      Provider<MessagingRepository> messagingRepositoryProvider,
      Provider<PinnedMessageService> pinnedMessageServiceProvider) {
    return new PinnedViewModel_Factory(messagingRepositoryProvider, pinnedMessageServiceProvider);
  }

  public static PinnedViewModel newInstance(MessagingRepository messagingRepository,
      PinnedMessageService pinnedMessageService) {
    // The arguments follow the view model constructor's order: repository first, then service.
    return new PinnedViewModel(messagingRepository, pinnedMessageService);
  }
}
