/*
 * Marker holding a single constant, 0, tied to the lazy map key provided by KeyModule.provide.
 */
package live.vync.features.messaging.polls;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class PollsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int value = 0;
}
