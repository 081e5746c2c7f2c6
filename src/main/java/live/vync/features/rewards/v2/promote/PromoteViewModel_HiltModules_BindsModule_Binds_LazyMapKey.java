/*
 * Holds a single static int constant, key, fixed at 0, in an abstract annotated holder.
 */
package live.vync.features.rewards.v2.promote;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class PromoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int key = 0;
}
