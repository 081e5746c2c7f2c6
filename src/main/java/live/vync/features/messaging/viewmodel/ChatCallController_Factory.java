/*
 * Builds ChatCallController objects for Dagger from a CallRepository provider. create stores the
 * provider. Each get takes one repository from it and passes it to newInstance, which calls the
 * constructor directly.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.calling.repository.CallRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ChatCallController_Factory implements Factory<ChatCallController> {
  private final Provider<CallRepository> callRepositoryProvider;

  /**
   * Private, so factories come only from create.
   */
  private ChatCallController_Factory(Provider<CallRepository> callRepositoryProvider) {
    this.callRepositoryProvider = callRepositoryProvider;
  }

  @Override
  public ChatCallController get() {
    // Builds a new controller on every call unless the binding that uses this factory adds a
    // scope.
    return newInstance(callRepositoryProvider.get());
  }

  public static ChatCallController_Factory create(
      Provider<CallRepository> callRepositoryProvider) {
    return new ChatCallController_Factory(callRepositoryProvider);
  }

  public static ChatCallController newInstance(CallRepository callRepository) {
    return new ChatCallController(callRepository);
  }
}
