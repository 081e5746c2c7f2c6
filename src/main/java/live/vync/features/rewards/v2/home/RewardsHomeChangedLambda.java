/*
 * Binds a Goal and a fixed changed value to a two-argument composable callback. Variant 0 draws
 * goalCard, and any other value draws goalSummary.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.rewards.model.Goal;

public final class RewardsHomeChangedLambda implements Function2 {
  public final int variant;
  public final Goal goal;
  public final int changed;

  public RewardsHomeChangedLambda(Goal goal, int changed, int variant) {
    this.variant = variant;
    this.goal = goal;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The changed value passed on is the one fixed at construction, not anything read from the
    // call.
    Composer composer = (Composer) p1;
    switch (variant) {
      case 0:
        return RewardsHomeScreenKt.goalCard(goal, composer, changed);
      default:
        return RewardsHomeScreenKt.goalSummary(goal, composer, changed);
    }
  }
}
