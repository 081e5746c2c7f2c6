/*
 * Holds a single static int constant, mapKeyIndex, fixed at zero, and nothing else.
 */
package live.vync.features.splash;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int mapKeyIndex = 0;
}
