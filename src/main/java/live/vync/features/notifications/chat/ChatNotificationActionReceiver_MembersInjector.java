/*
 * Wires the two injected fields of ChatNotificationActionReceiver. create captures one provider
 * for MessagingApi and one for ChatNotificationStore. injectMembers takes one value from each
 * provider and writes it straight into the receiver through the static inject methods, which can
 * also be called on their own with values obtained elsewhere.
 */
package live.vync.features.notifications.chat;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.features.messaging.api.MessagingApi;

@QualifierMetadata
@DaggerGenerated
public final class ChatNotificationActionReceiver_MembersInjector implements MembersInjector<ChatNotificationActionReceiver> {
  private final Provider<MessagingApi> messagingApiProvider;

  private final Provider<ChatNotificationStore> storeProvider;

  private ChatNotificationActionReceiver_MembersInjector(Provider<MessagingApi> messagingApiProvider,
      Provider<ChatNotificationStore> storeProvider) {
    this.messagingApiProvider = messagingApiProvider;
    this.storeProvider = storeProvider;
  }

  public static MembersInjector<ChatNotificationActionReceiver> create(
      Provider<MessagingApi> messagingApiProvider,
      Provider<ChatNotificationStore> storeProvider) {
    return new ChatNotificationActionReceiver_MembersInjector(messagingApiProvider, storeProvider);
  }

  @Override
  public void injectMembers(ChatNotificationActionReceiver instance) {
    // Each call asks the providers afresh, so whether receivers share instances depends on how
    // those providers are scoped.
    injectMessagingApi(instance, messagingApiProvider.get());
    injectStore(instance, storeProvider.get());
  }

  @InjectedFieldSignature("live.vync.features.notifications.chat.ChatNotificationActionReceiver.messagingApi")
  public static void injectMessagingApi(ChatNotificationActionReceiver instance,
      MessagingApi messagingApi) {
    // Writes the field directly, so the receiver's field must not be private.
    instance.messagingApi = messagingApi;
  }

  @InjectedFieldSignature("live.vync.features.notifications.chat.ChatNotificationActionReceiver.store")
  public static void injectStore(ChatNotificationActionReceiver instance, ChatNotificationStore store) {
    instance.store = store;
  }
}
