/*
 * Holds a single int KEY, fixed at 0, and no other members.
 */
package live.vync.features.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class AccountSwitcherViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
