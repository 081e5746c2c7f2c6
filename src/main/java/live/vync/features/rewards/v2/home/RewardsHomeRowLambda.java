/*
 * Captures a RewardsHomeState as a three-argument composable callback. Variant 0 draws it inside a
 * RowScope through stateRow, and any other value draws it as a lazy list item through stateItem.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RewardsHomeRowLambda implements Function3 {
  public final int variant;
  public final RewardsHomeState state;

  public RewardsHomeRowLambda(RewardsHomeState state, int variant) {
    this.variant = variant;
    this.state = state;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    // The first argument must fit the variant: a RowScope for 0 and a LazyItemScope otherwise. Any
    // other type makes the cast fail with ClassCastException.
    switch (variant) {
      case 0: {
        RowScope scope = (RowScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsHomeScreenKt.stateRow(state, scope, composer, changed);
      }
      default: {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsHomeScreenKt.stateItem(state, scope, composer, changed);
      }
    }
  }
}
