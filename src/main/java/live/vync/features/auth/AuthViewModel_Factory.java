/*
 * Dagger factory for AuthViewModel, which needs nine dependencies. create captures one Provider
 * per dependency. Every get call asks each provider in turn and passes the results to newInstance,
 * which calls the AuthViewModel constructor. No instance is cached here; any sharing comes from
 * the providers themselves.
 */
package live.vync.features.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.install.PendingInviteClaimer;
import live.vync.core.install.PendingInviteStore;
import live.vync.core.storage.StorageManager;
import live.vync.core.utils.DeviceInfoProvider;
import live.vync.features.auth.apple.AppleAuthCallbacks;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.auth.repository.DeviceRepository;
import live.vync.features.profile.repository.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
    /**
     * The fields are listed alphabetically, but the constructor, create and newInstance all use
     * one positional order, which is the order the AuthViewModel constructor expects.
     */
    private final Provider<AppleAuthCallbacks> appleAuthCallbacksProvider;
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<DeviceInfoProvider> deviceInfoProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<PendingInviteClaimer> pendingInviteClaimerProvider;
    private final Provider<PendingInviteStore> pendingInviteStoreProvider;
    private final Provider<PhoneRegisterContextHolder> phoneRegisterContextHolderProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<StorageManager> storageManagerProvider;

    /**
     * Parameter position decides which field each provider lands in: for example, provider2 must
     * be the StorageManager provider and provider9 the PendingInviteClaimer provider. All nine
     * types differ, so swapping two arguments fails to compile instead of wiring the wrong
     * dependency.
     */
    private AuthViewModel_Factory(Provider<AuthRepository> provider, Provider<StorageManager> provider2, Provider<DeviceInfoProvider> provider3, Provider<ProfileRepository> provider4, Provider<DeviceRepository> provider5, Provider<PhoneRegisterContextHolder> provider6, Provider<AppleAuthCallbacks> provider7, Provider<PendingInviteStore> provider8, Provider<PendingInviteClaimer> provider9) {
        this.authRepositoryProvider = provider;
        this.storageManagerProvider = provider2;
        this.deviceInfoProvider = provider3;
        this.profileRepositoryProvider = provider4;
        this.deviceRepositoryProvider = provider5;
        this.phoneRegisterContextHolderProvider = provider6;
        this.appleAuthCallbacksProvider = provider7;
        this.pendingInviteStoreProvider = provider8;
        this.pendingInviteClaimerProvider = provider9;
    }

    @Override // javax.inject.Provider
    public AuthViewModel get() {
        // Providers are queried in constructor order, AuthRepository first and
        // PendingInviteClaimer last, so any provider that creates objects does so in that sequence
        // for each view model built.
        return newInstance(this.authRepositoryProvider.get(), this.storageManagerProvider.get(), this.deviceInfoProvider.get(), this.profileRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.phoneRegisterContextHolderProvider.get(), this.appleAuthCallbacksProvider.get(), this.pendingInviteStoreProvider.get(), this.pendingInviteClaimerProvider.get());
    }

    /**
     * Entry point for the generated component. It only wraps the providers and resolves nothing
     * until get is called.
     */
    public static AuthViewModel_Factory create(Provider<AuthRepository> provider, Provider<StorageManager> provider2, Provider<DeviceInfoProvider> provider3, Provider<ProfileRepository> provider4, Provider<DeviceRepository> provider5, Provider<PhoneRegisterContextHolder> provider6, Provider<AppleAuthCallbacks> provider7, Provider<PendingInviteStore> provider8, Provider<PendingInviteClaimer> provider9) {
        return new AuthViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
    }

    /**
     * Static path that builds the view model from dependencies that are already resolved, without
     * touching any provider.
     */
    public static AuthViewModel newInstance(AuthRepository authRepository, StorageManager storageManager, DeviceInfoProvider deviceInfoProvider, ProfileRepository profileRepository, DeviceRepository deviceRepository, PhoneRegisterContextHolder phoneRegisterContextHolder, AppleAuthCallbacks appleAuthCallbacks, PendingInviteStore pendingInviteStore, PendingInviteClaimer pendingInviteClaimer) {
        return new AuthViewModel(authRepository, storageManager, deviceInfoProvider, profileRepository, deviceRepository, phoneRegisterContextHolder, appleAuthCallbacks, pendingInviteStore, pendingInviteClaimer);
    }
}
