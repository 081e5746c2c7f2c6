/*
 * Dagger members injector for VyncFirebaseMessagingService that sets three fields: the device
 * repository, the notification channel manager and the chat notification store. create stores one
 * provider per field, and injectMembers fetches each value and assigns it through the matching
 * static method. Hilt_VyncFirebaseMessagingService.onCreate also calls those static methods
 * directly with values from the app component, so they write straight to the service's fields.
 */
package live.vync.features.notifications;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.features.auth.repository.DeviceRepository;
import live.vync.features.notifications.chat.ChatNotificationStore;

@QualifierMetadata
@DaggerGenerated
public final class VyncFirebaseMessagingService_MembersInjector implements MembersInjector<VyncFirebaseMessagingService> {
  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<NotificationChannelManager> channelManagerProvider;

  private final Provider<ChatNotificationStore> chatNotificationStoreProvider;

  private VyncFirebaseMessagingService_MembersInjector(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NotificationChannelManager> channelManagerProvider,
      Provider<ChatNotificationStore> chatNotificationStoreProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.chatNotificationStoreProvider = chatNotificationStoreProvider;
  }

  @Override
  public void injectMembers(VyncFirebaseMessagingService instance) {
    // Each provider is queried on every injectMembers call, in this order.
    injectDeviceRepository(instance, deviceRepositoryProvider.get());
    injectChannelManager(instance, channelManagerProvider.get());
    injectChatNotificationStore(instance, chatNotificationStoreProvider.get());
  }

  public static MembersInjector<VyncFirebaseMessagingService> create(
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<NotificationChannelManager> channelManagerProvider,
      Provider<ChatNotificationStore> chatNotificationStoreProvider) {
    return new VyncFirebaseMessagingService_MembersInjector(deviceRepositoryProvider, channelManagerProvider, chatNotificationStoreProvider);
  }

  /**
   * Each static injector only assigns its argument to the field named in the annotation and can be
   * called without an injector instance.
   */
  @InjectedFieldSignature("live.vync.features.notifications.VyncFirebaseMessagingService.deviceRepository")
  public static void injectDeviceRepository(VyncFirebaseMessagingService instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  @InjectedFieldSignature("live.vync.features.notifications.VyncFirebaseMessagingService.channelManager")
  public static void injectChannelManager(VyncFirebaseMessagingService instance,
      NotificationChannelManager channelManager) {
    instance.channelManager = channelManager;
  }

  @InjectedFieldSignature("live.vync.features.notifications.VyncFirebaseMessagingService.chatNotificationStore")
  public static void injectChatNotificationStore(VyncFirebaseMessagingService instance,
      ChatNotificationStore chatNotificationStore) {
    instance.chatNotificationStore = chatNotificationStore;
  }
}
