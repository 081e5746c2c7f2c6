/*
 * Builds NotificationPreferenceViewModel objects for Dagger. create wraps a
 * NotificationsRepository provider and a NotificationChannelManager provider in a factory. Each
 * get() takes one value from each provider and passes both, in that order, to newInstance, which
 * calls the view model constructor.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.notifications.NotificationChannelManager;
import live.vync.features.notifications.repository.NotificationsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationPreferenceViewModel_Factory implements Factory<NotificationPreferenceViewModel> {
  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  // This provider is read on each get() rather than once, the same as the repository provider.
  private final Provider<NotificationChannelManager> channelManagerProvider;

  private NotificationPreferenceViewModel_Factory(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationChannelManager> channelManagerProvider) {
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.channelManagerProvider = channelManagerProvider;
  }

  @Override
  public NotificationPreferenceViewModel get() {
    // Arguments are evaluated left to right, so the repository is obtained before the channel
    // manager. Every call yields a new view model.
    return newInstance(notificationsRepositoryProvider.get(), channelManagerProvider.get());
  }

  // This is the only public way to get a factory, since its constructor is private.
  public static NotificationPreferenceViewModel_Factory create(
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationChannelManager> channelManagerProvider) {
    return new NotificationPreferenceViewModel_Factory(notificationsRepositoryProvider, channelManagerProvider);
  }

  public static NotificationPreferenceViewModel newInstance(
      NotificationsRepository notificationsRepository, NotificationChannelManager channelManager) {
    return new NotificationPreferenceViewModel(notificationsRepository, channelManager);
  }
}
