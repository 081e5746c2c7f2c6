/*
 * Holds a marker constant tagged @IdentifierNameString so class renaming keeps the
 * KeyModule.provide string map key in step.
 */
package live.vync.features.messaging.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class ReadReceiptsGateViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int marker = 0;
}
