/*
 * Holds a single int constant KEY, set to 0, marked with Dagger's generated and identifier-name
 * annotations.
 */
package live.vync.features.profile.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class UserProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int KEY = 0;
}
