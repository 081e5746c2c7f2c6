/*
 * Holds one public int constant, PROVIDE, set to zero and marked for Dagger identifier-name
 * handling.
 */
package live.vync.features.rewards.v2.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class BoughtViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int PROVIDE = 0;
}
