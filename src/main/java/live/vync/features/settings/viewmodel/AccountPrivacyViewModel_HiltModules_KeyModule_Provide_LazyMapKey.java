/*
 * Contains one int constant; the annotation flags the class for identifier name rewriting during
 * shrinking.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class AccountPrivacyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int identifier = 0;
}
