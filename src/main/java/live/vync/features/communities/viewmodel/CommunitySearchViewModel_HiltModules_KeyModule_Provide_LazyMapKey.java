/*
 * Holds one static integer constant, PROVIDE_KEY, fixed at zero; being abstract, it carries no
 * instances.
 */
package live.vync.features.communities.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class CommunitySearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int PROVIDE_KEY = 0;
}
