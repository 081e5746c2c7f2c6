/*
 * Marker tied by @IdentifierNameString to LivestreamViewModel's BindsModule map key; holds only
 * identifier, fixed at 0.
 */
package live.vync.features.livestream.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class LivestreamViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifier = 0;

  public LivestreamViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
