/*
 * Dagger factory for CylaRaLeaveAction, built from a CylaRaManager and a CylaRaRepository. get
 * resolves the manager provider before the repository provider and calls newInstance, which
 * invokes the constructor. The singleton scope appears only as metadata, and this class keeps no
 * instance, so each get call on it returns a new action.
 */
package live.vync.features.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CylaRaLeaveAction_Factory implements Factory<CylaRaLeaveAction> {
  private final Provider<CylaRaManager> cylaRaManagerProvider;

  private final Provider<CylaRaRepository> cylaRaRepositoryProvider;

  private CylaRaLeaveAction_Factory(Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider) {
    this.cylaRaManagerProvider = cylaRaManagerProvider;
    this.cylaRaRepositoryProvider = cylaRaRepositoryProvider;
  }

  @Override
  public CylaRaLeaveAction get() {
    return newInstance(cylaRaManagerProvider.get(), cylaRaRepositoryProvider.get());
  }

  public static CylaRaLeaveAction_Factory create(
      Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider) {
    return new CylaRaLeaveAction_Factory(cylaRaManagerProvider, cylaRaRepositoryProvider);
  }

  /**
   * Direct path without providers; it takes the manager first, then the repository.
   */
  public static CylaRaLeaveAction newInstance(CylaRaManager cylaRaManager,
      CylaRaRepository cylaRaRepository) {
    return new CylaRaLeaveAction(cylaRaManager, cylaRaRepository);
  }
}
