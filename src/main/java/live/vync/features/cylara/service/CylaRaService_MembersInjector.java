/*
 * Dagger members injector for CylaRaService. It stores three providers, and on injectMembers it
 * gets one value from each and assigns it to the matching service field through a static setter.
 * The setters are public and static, so callers holding values rather than providers can set the
 * fields directly. The constructor is private, so instances come only from create.
 */
package live.vync.features.cylara.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import live.vync.features.cylara.manager.CylaRaManager;
import live.vync.features.cylara.repository.CylaRaRepository;
import live.vync.features.profile.repository.ProfileRepository;

/**
 * Holds providers, not values, so each injectMembers call asks every provider again for an
 * CylaRaService instance.
 */
@QualifierMetadata
@DaggerGenerated
public final class CylaRaService_MembersInjector implements MembersInjector<CylaRaService> {
  private final Provider<CylaRaManager> cylaRaManagerProvider;

  private final Provider<CylaRaRepository> cylaRaRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private CylaRaService_MembersInjector(Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.cylaRaManagerProvider = cylaRaManagerProvider;
    this.cylaRaRepositoryProvider = cylaRaRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  /**
   * The factory takes providers in the same order as the constructor, and each has a distinct
   * type, so they cannot be passed in the wrong slot.
   */
  public static MembersInjector<CylaRaService> create(
      Provider<CylaRaManager> cylaRaManagerProvider,
      Provider<CylaRaRepository> cylaRaRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new CylaRaService_MembersInjector(cylaRaManagerProvider, cylaRaRepositoryProvider, profileRepositoryProvider);
  }

  @Override
  public void injectMembers(CylaRaService instance) {
    // Fields are set in manager, repository, profile order. Each provider's get runs once per
    // call, and whatever it returns, null included, is stored without a check.
    injectCylaRaManager(instance, cylaRaManagerProvider.get());
    injectCylaRaRepository(instance, cylaRaRepositoryProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
  }

  /**
   * Hilt_CylaRaService.onCreate calls these static setters directly rather than injectMembers.
   * The signature string has to name the real field.
   */
  @InjectedFieldSignature("live.vync.features.cylara.service.CylaRaService.cylaRaManager")
  public static void injectCylaRaManager(CylaRaService instance,
      CylaRaManager cylaRaManager) {
    // This is a plain field write, so the field must stay non-private and reachable from this
    // package for the setter to compile.
    instance.cylaRaManager = cylaRaManager;
  }

  @InjectedFieldSignature("live.vync.features.cylara.service.CylaRaService.cylaRaRepository")
  public static void injectCylaRaRepository(CylaRaService instance,
      CylaRaRepository cylaRaRepository) {
    instance.cylaRaRepository = cylaRaRepository;
  }

  @InjectedFieldSignature("live.vync.features.cylara.service.CylaRaService.profileRepository")
  public static void injectProfileRepository(CylaRaService instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }
}
