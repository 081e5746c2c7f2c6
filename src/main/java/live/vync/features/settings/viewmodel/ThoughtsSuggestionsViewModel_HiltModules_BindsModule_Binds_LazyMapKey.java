/*
 * Generated class with one zero int constant, linked to the lazy map key of
 * ThoughtsSuggestionsViewModel's binds module.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class ThoughtsSuggestionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifierValue = 0;
}
