package live.vync.features.main.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * This is generated code. Please do not modify.
 */
@DaggerGenerated
@IdentifierNameString
public abstract class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * The value 0 is not a lookup key, and nothing reads it.
   */
  public static final int key = 0;
}
