/*
 * Marker class whose constant field Dagger ties by name to the KeyModule provide lazy map key.
 */
package live.vync.features.auth;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class AddPhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int key = 0;
}
