/*
 * A Dagger-generated holder that names HomeClipsRailViewModel's binds lazy map key; keyId is the
 * constant zero.
 */
package live.vync.features.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class HomeClipsRailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int keyId = 0;
}
