/*
 * Holds nothing but a constant zero marker, and being abstract it is never instantiated directly.
 */
package live.vync.features.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class AIComposeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int marker = 0;
}
