/*
 * Sets OutboxService's repository field. injectMembers() fetches a repository from the stored
 * provider on each call and passes it to injectRepository(). Hilt_OutboxService calls
 * injectRepository() directly with a repository it got itself.
 */
package live.vync.core.outbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class OutboxService_MembersInjector implements MembersInjector<OutboxService> {
  private final Provider<OutboxRepository> repositoryProvider;

  private OutboxService_MembersInjector(Provider<OutboxRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(OutboxService instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<OutboxService> create(
      Provider<OutboxRepository> repositoryProvider) {
    return new OutboxService_MembersInjector(repositoryProvider);
  }

  @InjectedFieldSignature("live.vync.core.outbox.OutboxService.repository")
  public static void injectRepository(OutboxService instance, OutboxRepository repository) {
    instance.repository = repository;
  }
}
