/*
 * Declares an abstract class whose only member is the int constant KEY.
 */
package live.vync.features.rewards.v2.leaderboard;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public abstract class LeaderboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
