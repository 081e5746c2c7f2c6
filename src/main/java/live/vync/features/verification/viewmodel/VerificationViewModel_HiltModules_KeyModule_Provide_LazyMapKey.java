package live.vync.features.verification.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Lazy class key holder for the view model key set binding.
 */
@DaggerGenerated
@IdentifierNameString
public abstract class VerificationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * The holder class name is what the lazy key refers to. This constant is always 0.
   */
  public static final int lazyMapKeyId = 0;
}
