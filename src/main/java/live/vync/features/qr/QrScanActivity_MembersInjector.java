package live.vync.features.qr;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.core.security.AppLockStore;

/**
 * Hilt-generated members-injector for {@link QrScanActivity}.
 *
 * <p>Injects the {@link AppLockStore} into {@link QrScanActivity}.</p>
 *
 * @see QrScanActivity
 */
@DaggerGenerated
@QualifierMetadata
public final class QrScanActivity_MembersInjector
        implements MembersInjector<QrScanActivity> {

    // ── Field injection provider ─────────────────────────────────────────

    private final Provider<AppLockStore> appLockStoreProvider;

    // ── Constructor ──────────────────────────────────────────────────────

    /**
     * @param appLockStoreProvider provider for the {@link AppLockStore}
     */
    private QrScanActivity_MembersInjector(
            Provider<AppLockStore> appLockStoreProvider) {
        // Keeps only the provider; nothing is resolved until injectMembers runs.
        this.appLockStoreProvider = appLockStoreProvider;
    }

    // ── Static factory ───────────────────────────────────────────────────

    /**
     * Creates a {@link MembersInjector} for {@link QrScanActivity}.
     *
     * @param appLockStoreProvider provider for the {@link AppLockStore}
     * @return a {@link MembersInjector} ready to inject an activity instance
     */
    public static MembersInjector<QrScanActivity> create(
            Provider<AppLockStore> appLockStoreProvider) {
        // Returns a new injector on every call; callers can hold and reuse it for many activities.
        return new QrScanActivity_MembersInjector(appLockStoreProvider);
    }

    // ── Field setter (called by injectMembers) ───────────────────────────

    /**
     * Sets the {@code appLockStore} field on {@code instance} directly
     * (field injection — no setter required).
     *
     * @param instance  the {@link QrScanActivity} to inject
     * @param appLockStore the instance resolved from the Hilt graph
     */
    @InjectedFieldSignature("live.vync.features.qr"
            + ".QrScanActivity.appLockStore")
    public static void injectAppLockStore(
            QrScanActivity instance, AppLockStore appLockStore) {
        // The field is written directly, so appLockStore in QrScanActivity must stay non-private
        // and visible from this package.
        instance.appLockStore = appLockStore;
    }

    // ── MembersInjector.injectMembers ─────────────────────────────────────

    /**
     * Injects all Hilt-managed fields into {@code instance}.
     *
     * @param instance the {@link QrScanActivity} to inject dependencies into
     */
    @Override
    public void injectMembers(QrScanActivity instance) {
        // The provider is asked once per injection, so each activity gets whatever the graph
        // supplies at that moment.
        injectAppLockStore(instance, appLockStoreProvider.get());
    }
}
