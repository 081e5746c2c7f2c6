/*
 * Holds one int constant, fixed at zero, marked for Dagger as an identifier name string for a lazy
 * map key.
 */
package live.vync.features.scheduled.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class ScheduledPostsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int provideKeyId = 0;
}
