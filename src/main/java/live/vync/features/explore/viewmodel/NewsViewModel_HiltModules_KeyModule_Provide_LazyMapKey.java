/*
 * Holds a single constant, marked for Dagger's identifier handling, that goes with NewsViewModel's
 * lazy map key for the key module's provide binding.
 */
package live.vync.features.explore.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class NewsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int identifier = 0;
}
