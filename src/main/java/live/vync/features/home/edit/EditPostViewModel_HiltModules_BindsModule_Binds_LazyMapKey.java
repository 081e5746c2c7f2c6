/*
 * A Dagger-annotated abstract class whose only member is the int constant input0, set to 0.
 */
package live.vync.features.home.edit;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class EditPostViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int input0 = 0;
}
