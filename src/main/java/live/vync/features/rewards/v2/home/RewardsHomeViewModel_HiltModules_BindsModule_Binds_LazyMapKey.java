package live.vync.features.rewards.v2.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Holds only MARKER and is marked with IdentifierNameString for the lazy class map key.
 */
@DaggerGenerated
@IdentifierNameString
public abstract class RewardsHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int MARKER = 0;
}
