/*
 * Holds a single constant, marker, equal to 0, and nothing else.
 */
package live.vync.features.rewards.v2.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public abstract class HistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
   public static final int marker = 0;
}
