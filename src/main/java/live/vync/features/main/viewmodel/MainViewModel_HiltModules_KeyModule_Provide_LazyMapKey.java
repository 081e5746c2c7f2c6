package live.vync.features.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * This is generated code. Please do not modify.
 */
@DaggerGenerated
@IdentifierNameString
public abstract class MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Pairs with KeyModule.provide(). The value 0 carries no meaning as a key.
   */
  public static final int key = 0;
}
