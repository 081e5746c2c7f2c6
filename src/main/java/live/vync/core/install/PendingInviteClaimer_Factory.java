/*
 * Dagger factory that assembles a PendingInviteClaimer from four dependencies: the
 * PendingInviteStore, the RewardsRepository, a DeviceInfoProvider and a CoroutineScope. create()
 * captures the four providers. get() reads each provider once, in constructor order, and passes
 * the values to newInstance(), which builds the claimer directly. Nothing is cached here, so each
 * get() yields a new object.
 */
package live.vync.core.install;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.core.utils.DeviceInfoProvider;
import live.vync.features.rewards.repository.RewardsRepository;

import kotlinx.coroutines.CoroutineScope;

/**
 * Only the javax.inject.Named qualifier is recorded, so one of the four dependencies is a named
 * binding rather than the plain type.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class PendingInviteClaimer_Factory implements Factory<PendingInviteClaimer> {
  private final Provider<PendingInviteStore> storeProvider;

  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  /**
   * Supplies the scope that the claimer receives as its applicationScope argument.
   */
  private final Provider<CoroutineScope> applicationScopeProvider;

  private PendingInviteClaimer_Factory(Provider<PendingInviteStore> storeProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    this.storeProvider = storeProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.applicationScopeProvider = applicationScopeProvider;
  }

  @Override
  public PendingInviteClaimer get() {
    // The argument order follows the field declarations and the constructor's parameter order.
    return newInstance(storeProvider.get(), rewardsRepositoryProvider.get(), deviceInfoProvider.get(), applicationScopeProvider.get());
  }

  public static PendingInviteClaimer_Factory create(Provider<PendingInviteStore> storeProvider,
      Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<CoroutineScope> applicationScopeProvider) {
    return new PendingInviteClaimer_Factory(storeProvider, rewardsRepositoryProvider, deviceInfoProvider, applicationScopeProvider);
  }

  public static PendingInviteClaimer newInstance(PendingInviteStore store,
      RewardsRepository rewardsRepository, DeviceInfoProvider deviceInfoProvider,
      CoroutineScope applicationScope) {
    return new PendingInviteClaimer(store, rewardsRepository, deviceInfoProvider, applicationScope);
  }
}
