/*
 * Holds one public constant, identifier, equal to zero, and nothing else; the annotations mark it
 * as Dagger-generated.
 */
package live.vync.features.messaging.pinned;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class PinnedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifier = 0;
}
