/*
 * Declares one public int constant named key, set to 0, for Dagger's lazy class-key map.
 */
package live.vync.features.communities.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class CommunitiesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int key = 0;
}
