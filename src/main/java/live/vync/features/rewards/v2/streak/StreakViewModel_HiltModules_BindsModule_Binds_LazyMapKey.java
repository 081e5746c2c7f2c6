/*
 * Abstract class that holds one public constant named identifier, equal to 0, and nothing else.
 */
package live.vync.features.rewards.v2.streak;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class StreakViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int identifier = 0;
}
