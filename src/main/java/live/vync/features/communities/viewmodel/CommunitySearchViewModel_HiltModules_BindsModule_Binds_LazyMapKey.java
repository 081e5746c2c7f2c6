/*
 * Holds one static integer constant, BINDS_KEY, fixed at zero; being abstract, it carries no
 * instances.
 */
package live.vync.features.communities.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class CommunitySearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int BINDS_KEY = 0;
}
