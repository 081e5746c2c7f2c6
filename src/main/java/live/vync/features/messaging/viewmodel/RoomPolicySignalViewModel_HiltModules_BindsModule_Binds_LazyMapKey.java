/*
 * Holds a marker constant tagged @IdentifierNameString so class renaming keeps the Binds entry's
 * string map key in step.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class RoomPolicySignalViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int marker = 0;
}
