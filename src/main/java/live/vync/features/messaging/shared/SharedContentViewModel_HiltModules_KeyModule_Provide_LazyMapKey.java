/*
 * Holds only the constant identifier 0. The class carries no behaviour beyond its annotations.
 */
package live.vync.features.messaging.shared;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class SharedContentViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int identifier = 0;
}
