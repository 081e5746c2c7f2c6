/*
 * Holds one public int constant, BINDS, set to zero and marked for Dagger identifier-name
 * handling.
 */
package live.vync.features.rewards.v2.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class BoughtViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int BINDS = 0;
}
