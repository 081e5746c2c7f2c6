/*
 * Captures a RewardsHome, its state and two callbacks as a three-argument composable callback.
 * Both variants draw inside a ColumnScope: variant 0 calls homeCardColumn and variant 1 calls
 * homeCardBody, each given the captured values in the same order.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.rewards.model.RewardsHome;

public final class RewardsHomeCardLambda implements Function3 {
  public final int variant;
  public final RewardsHomeState state;
  public final Function0 onClick;
  public final RewardsHome home;
  public final Function0 onDismiss;

  /**
   * Putting home first selects variant 0, homeCardColumn.
   */
  public RewardsHomeCardLambda(RewardsHome home, RewardsHomeState state, Function0 onClick,
      Function0 onDismiss) {
    this.variant = 0;
    this.home = home;
    this.state = state;
    this.onClick = onClick;
    this.onDismiss = onDismiss;
  }

  /**
   * Putting state first selects variant 1, homeCardBody. Parameter order alone decides the
   * variant.
   */
  public RewardsHomeCardLambda(RewardsHomeState state, Function0 onClick, RewardsHome home,
      Function0 onDismiss) {
    this.variant = 1;
    this.state = state;
    this.onClick = onClick;
    this.home = home;
    this.onDismiss = onDismiss;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    // The scope, composer and changed flags come from the call; everything else comes from fields.
    switch (variant) {
      case 0: {
        ColumnScope scope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsHomeScreenKt.homeCardColumn(state, onClick, home, onDismiss, scope, composer, changed);
      }
      default: {
        ColumnScope scope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsHomeScreenKt.homeCardBody(state, onClick, home, onDismiss, scope, composer, changed);
      }
    }
  }
}
