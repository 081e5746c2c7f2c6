/*
 * Declares one public constant, index, fixed at zero, on an abstract class marked with
 * IdentifierNameString.
 */
package live.vync.features.location.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class LocationSelectorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int index = 0;
}
