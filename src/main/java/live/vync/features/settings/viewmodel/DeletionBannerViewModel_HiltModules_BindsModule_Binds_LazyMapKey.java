/*
 * Holds one public int constant, bindsKeyIndex, fixed at zero, inside an abstract class that
 * cannot be instantiated itself.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class DeletionBannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int bindsKeyIndex = 0;
}
