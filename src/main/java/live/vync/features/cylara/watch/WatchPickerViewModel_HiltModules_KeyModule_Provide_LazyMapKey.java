/*
 * Holds one int constant, 0, tied to the picker view model's provide map key.
 */
package live.vync.features.cylara.watch;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class WatchPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int pickerProvideKeyIndex = 0;
}
