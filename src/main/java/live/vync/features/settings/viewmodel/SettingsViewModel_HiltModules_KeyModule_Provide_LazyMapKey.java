/*
 * Generated class holding a single zero int constant, tied to the lazy class key of
 * SettingsViewModel's key module.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int identifierValue = 0;
}
