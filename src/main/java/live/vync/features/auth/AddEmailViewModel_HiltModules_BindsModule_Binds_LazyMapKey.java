/*
 * Marker class whose constant field Dagger ties by name to this view model's lazy binds map key.
 */
package live.vync.features.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class AddEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int key = 0;
}
