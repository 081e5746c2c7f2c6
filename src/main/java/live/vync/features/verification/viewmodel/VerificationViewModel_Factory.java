/*
 * Builds VerificationViewModel instances for Dagger. create wraps a repository Provider once, and
 * each get call asks that Provider for a repository and passes it to newInstance, which calls the
 * constructor directly.
 */
package live.vync.features.verification.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.verification.repository.VerificationRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerificationViewModel_Factory implements Factory<VerificationViewModel> {
  /**
   * Queried again on every get call rather than once at creation, so each view model receives
   * whatever the provider returns at that moment.
   */
  private final Provider<VerificationRepository> repositoryProvider;

  private VerificationViewModel_Factory(Provider<VerificationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VerificationViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static VerificationViewModel_Factory create(
      Provider<VerificationRepository> repositoryProvider) {
    return new VerificationViewModel_Factory(repositoryProvider);
  }

  public static VerificationViewModel newInstance(VerificationRepository repository) {
    return new VerificationViewModel(repository);
  }
}
