/*
 * Dagger factory for OtpVerifyViewModel, whose eight dependencies include a SavedStateHandle
 * alongside the repositories and the device and storage helpers. create captures one Provider per
 * dependency. Each get resolves them all and hands them to newInstance, which calls the view-model
 * constructor. Nothing is cached in the factory itself, so each get yields a new view model.
 */
package live.vync.features.auth;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.install.PendingInviteClaimer;
import live.vync.core.storage.StorageManager;
import live.vync.core.utils.DeviceInfoProvider;
import live.vync.features.auth.repository.AuthRepository;
import live.vync.features.auth.repository.DeviceRepository;
import live.vync.features.profile.repository.ProfileRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OtpVerifyViewModel_Factory implements Factory<OtpVerifyViewModel> {
    /**
     * The fields are alphabetical, but the constructor, create and newInstance share one
     * positional order, which matches the OtpVerifyViewModel constructor.
     */
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<DeviceInfoProvider> deviceInfoProvider;
    private final Provider<DeviceRepository> deviceRepositoryProvider;
    private final Provider<PendingInviteClaimer> pendingInviteClaimerProvider;
    private final Provider<PhoneRegisterContextHolder> phoneRegisterContextHolderProvider;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    /**
     * Supplies the saved state handle, which is the last argument in every parameter list here.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<StorageManager> storageManagerProvider;

    /**
     * The order differs from AuthViewModel_Factory: here provider2 is the DeviceRepository
     * provider and provider4 the StorageManager provider, so arguments cannot be copied between
     * the two factories by position. All eight types are distinct, so a swap fails to compile.
     */
    private OtpVerifyViewModel_Factory(Provider<AuthRepository> provider, Provider<DeviceRepository> provider2, Provider<DeviceInfoProvider> provider3, Provider<StorageManager> provider4, Provider<ProfileRepository> provider5, Provider<PhoneRegisterContextHolder> provider6, Provider<PendingInviteClaimer> provider7, Provider<SavedStateHandle> provider8) {
        this.authRepositoryProvider = provider;
        this.deviceRepositoryProvider = provider2;
        this.deviceInfoProvider = provider3;
        this.storageManagerProvider = provider4;
        this.profileRepositoryProvider = provider5;
        this.phoneRegisterContextHolderProvider = provider6;
        this.pendingInviteClaimerProvider = provider7;
        this.savedStateHandleProvider = provider8;
    }

    @Override // javax.inject.Provider
    public OtpVerifyViewModel get() {
        // Resolves every provider on each call, AuthRepository first and SavedStateHandle last,
        // and then builds a new view model.
        return newInstance(this.authRepositoryProvider.get(), this.deviceRepositoryProvider.get(), this.deviceInfoProvider.get(), this.storageManagerProvider.get(), this.profileRepositoryProvider.get(), this.phoneRegisterContextHolderProvider.get(), this.pendingInviteClaimerProvider.get(), this.savedStateHandleProvider.get());
    }

    /**
     * Only wraps the providers; nothing is resolved until get is called.
     */
    public static OtpVerifyViewModel_Factory create(Provider<AuthRepository> provider, Provider<DeviceRepository> provider2, Provider<DeviceInfoProvider> provider3, Provider<StorageManager> provider4, Provider<ProfileRepository> provider5, Provider<PhoneRegisterContextHolder> provider6, Provider<PendingInviteClaimer> provider7, Provider<SavedStateHandle> provider8) {
        return new OtpVerifyViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Builds directly from dependencies that are already resolved, without touching any provider.
     */
    public static OtpVerifyViewModel newInstance(AuthRepository authRepository, DeviceRepository deviceRepository, DeviceInfoProvider deviceInfoProvider, StorageManager storageManager, ProfileRepository profileRepository, PhoneRegisterContextHolder phoneRegisterContextHolder, PendingInviteClaimer pendingInviteClaimer, SavedStateHandle savedStateHandle) {
        return new OtpVerifyViewModel(authRepository, deviceRepository, deviceInfoProvider, storageManager, profileRepository, phoneRegisterContextHolder, pendingInviteClaimer, savedStateHandle);
    }
}
