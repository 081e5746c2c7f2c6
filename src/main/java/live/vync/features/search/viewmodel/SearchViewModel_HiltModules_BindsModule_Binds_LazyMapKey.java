/*
 * Holds only a constant KEY of 0, carrying Dagger's generated and identifier-name annotations.
 */
package live.vync.features.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
