/*
 * Dagger members injector for CallConnectionService: it holds a provider of CallRepository and, on
 * each injectMembers call, takes a value from it and assigns it to the service's callRepository
 * field.
 */
package live.vync.features.calling.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.features.calling.repository.CallRepository;

@QualifierMetadata
@DaggerGenerated
public final class CallConnectionService_MembersInjector implements MembersInjector<CallConnectionService> {
  private final Provider<CallRepository> callRepositoryProvider;

  /**
   * Private, so instances come only through create.
   */
  private CallConnectionService_MembersInjector(Provider<CallRepository> callRepositoryProvider) {
    this.callRepositoryProvider = callRepositoryProvider;
  }

  @Override
  public void injectMembers(CallConnectionService instance) {
    injectCallRepository(instance, callRepositoryProvider.get());
  }

  public static MembersInjector<CallConnectionService> create(
      Provider<CallRepository> callRepositoryProvider) {
    return new CallConnectionService_MembersInjector(callRepositoryProvider);
  }

  /**
   * Static, so a component can inject without an injector instance; it writes the field directly,
   * so callRepository must stay non-private in CallConnectionService.
   */
  @InjectedFieldSignature("live.vync.features.calling.service.CallConnectionService.callRepository")
  public static void injectCallRepository(CallConnectionService instance,
                                          CallRepository callRepository) {
    instance.callRepository = callRepository;
  }
}
