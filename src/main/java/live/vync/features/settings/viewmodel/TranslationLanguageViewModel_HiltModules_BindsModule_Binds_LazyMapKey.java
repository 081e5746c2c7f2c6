/*
 * Generated class holding one zero int constant, linked to the lazy map key of
 * TranslationLanguageViewModel's binds module.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class TranslationLanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifierValue = 0;
}
