/*
 * Marker tied by @IdentifierNameString to LiveTabViewModel's BindsModule map key; holds only the
 * constant identifier, 0.
 */
package live.vync.features.livestream.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class LiveTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifier = 0;

  public LiveTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey() {
  }
}
