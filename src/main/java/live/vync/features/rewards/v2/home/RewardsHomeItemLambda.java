/*
 * Captures a RewardsHome as a three-argument composable callback. Variant 0 draws it in a
 * ColumnScope through rewardsHomeColumn, and any other value draws it as a lazy list item through
 * rewardsHomeItem.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import app.rewards.model.RewardsHome;

public final class RewardsHomeItemLambda implements Function3 {
  public final int variant;
  public final RewardsHome home;

  public RewardsHomeItemLambda(RewardsHome home, int variant) {
    this.variant = variant;
    this.home = home;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    // The variant must match the runtime type of the first argument, or the cast throws
    // ClassCastException. The third argument is unboxed, so null throws NullPointerException.
    switch (variant) {
      case 0: {
        ColumnScope scope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsHomeScreenKt.rewardsHomeColumn(home, scope, composer, changed);
      }
      default: {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsHomeScreenKt.rewardsHomeItem(home, scope, composer, changed);
      }
    }
  }
}
