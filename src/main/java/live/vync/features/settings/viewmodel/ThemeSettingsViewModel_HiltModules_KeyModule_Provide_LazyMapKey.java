/*
 * Generated class holding only a zero int constant, linked to the lazy map key of
 * ThemeSettingsViewModel's key module.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class ThemeSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int identifierValue = 0;
}
