/*
 * Bundles a RewardsHomeState and three click callbacks into a three-argument composable callback
 * for the rewards home action area. The constructor used fixes the variant. Variant 0 draws the
 * actions in a ColumnScope through homeActionsColumn, and variant 1 draws them as a lazy list item
 * through homeActionsItem.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RewardsHomeActionsLambda implements Function3 {
  public final int variant;
  public final Function0 onClick;
  public final RewardsHomeState state;
  public final Function0 onSecondaryClick;
  public final Function0 onDismiss;

  /**
   * Taking state first selects variant 1, the lazy item path. The two constructors differ only in
   * parameter order, so swapping arguments at a call site changes which layout is drawn.
   */
  public RewardsHomeActionsLambda(RewardsHomeState state, Function0 onClick, Function0 onSecondaryClick,
      Function0 onDismiss) {
    this.variant = 1;
    this.state = state;
    this.onClick = onClick;
    this.onSecondaryClick = onSecondaryClick;
    this.onDismiss = onDismiss;
  }

  /**
   * Taking onClick first selects variant 0, the column path.
   */
  public RewardsHomeActionsLambda(Function0 onClick, RewardsHomeState state, Function0 onSecondaryClick,
      Function0 onDismiss) {
    this.variant = 0;
    this.onClick = onClick;
    this.state = state;
    this.onSecondaryClick = onSecondaryClick;
    this.onDismiss = onDismiss;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    switch (variant) {
      case 0: {
        ColumnScope scope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsHomeScreenKt.homeActionsColumn(onClick, state, onSecondaryClick, onDismiss, scope,
            composer, changed);
      }
      default: {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsHomeScreenKt.homeActionsItem(state, onClick, onSecondaryClick, onDismiss, scope,
            composer, changed);
      }
    }
  }
}
