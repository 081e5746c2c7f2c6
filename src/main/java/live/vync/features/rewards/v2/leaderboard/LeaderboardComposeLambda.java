/*
 * Adapts a LeaderboardMe state and a flags value into a two-argument function that Compose calls
 * with a Composer and an int. The stored selector decides whether the call goes to invokeMeRow or
 * to invokeMeRowAlt in WeekLeaderboardComposables.
 */
package live.vync.features.rewards.v2.leaderboard;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.rewards.model.LeaderboardMe;

public final class LeaderboardComposeLambda implements Function2 {
  // Selects which composable this shared lambda class invokes.
  public final int $switch_field;
  public final LeaderboardMe state;
  public final int flags;

  public LeaderboardComposeLambda(LeaderboardMe state, int flags, int i) {
    this.$switch_field = i;
    this.state = state;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object obj1, Object obj2) {
    switch (this.$switch_field) {
      case 0:
        Composer composer = (Composer) obj1;
        ((Number) obj2).intValue();
        // Only the captured flags reach the composable; the int passed in at call time is unboxed
        // and not forwarded.
        return WeekLeaderboardComposables.invokeMeRow(this.state, composer, this.flags);
      // Any selector other than 0 lands here, so both 1 and 7 call invokeMeRowAlt.
      default:
        Composer composer2 = (Composer) obj1;
        ((Number) obj2).intValue();
        return WeekLeaderboardComposables.invokeMeRowAlt(this.state, composer2, this.flags);
    }
  }
}
