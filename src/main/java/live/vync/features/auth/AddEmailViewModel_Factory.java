/*
 * Dagger factory for AddEmailViewModel. create stores a Provider of AuthRepository once. Each get
 * asks that provider for a repository and passes it to newInstance, so whether the repository is
 * shared depends on the provider's own scoping.
 */
package live.vync.features.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.auth.repository.AuthRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddEmailViewModel_Factory implements Factory<AddEmailViewModel> {
    private final Provider<AuthRepository> authRepositoryProvider;

    private AddEmailViewModel_Factory(Provider<AuthRepository> provider) {
        this.authRepositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public AddEmailViewModel get() {
        return newInstance(this.authRepositoryProvider.get());
    }

    public static AddEmailViewModel_Factory create(Provider<AuthRepository> provider) {
        return new AddEmailViewModel_Factory(provider);
    }

    /**
     * Static builder that bypasses the provider, for callers that already hold a repository.
     */
    public static AddEmailViewModel newInstance(AuthRepository authRepository) {
        return new AddEmailViewModel(authRepository);
    }
}
