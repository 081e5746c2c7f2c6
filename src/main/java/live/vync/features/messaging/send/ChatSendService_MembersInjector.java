/*
 * Sets ChatSendService's coordinator field. create wraps a coordinator provider, and injectMembers
 * reads it once per call and delegates to injectCoordinator. Hilt_ChatSendService.onCreate also
 * calls injectCoordinator directly, with a coordinator taken from the singleton component.
 */
package live.vync.features.messaging.send;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ChatSendService_MembersInjector implements MembersInjector<ChatSendService> {
  private final Provider<ChatSendCoordinator> coordinatorProvider;

  private ChatSendService_MembersInjector(Provider<ChatSendCoordinator> coordinatorProvider) {
    this.coordinatorProvider = coordinatorProvider;
  }

  @Override
  public void injectMembers(ChatSendService instance) {
    injectCoordinator(instance, coordinatorProvider.get());
  }

  public static MembersInjector<ChatSendService> create(
      Provider<ChatSendCoordinator> coordinatorProvider) {
    return new ChatSendService_MembersInjector(coordinatorProvider);
  }

  @InjectedFieldSignature("live.vync.features.messaging.send.ChatSendService.coordinator")
  public static void injectCoordinator(ChatSendService instance, ChatSendCoordinator coordinator) {
    // Plain field write that replaces any earlier value, and a null coordinator would be stored as
    // is.
    instance.coordinator = coordinator;
  }
}
