/*
 * Holds one int constant, 0, tied to the watch view model's binds map key.
 */
package live.vync.features.cylara.watch;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class WatchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int viewModelBindsKeyIndex = 0;
}
