/*
 * Generated class with a single zero int constant, linked to the lazy map key of
 * TrustedDevicesViewModel's binds module.
 */
package live.vync.features.settings.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class TrustedDevicesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int identifierValue = 0;
}
