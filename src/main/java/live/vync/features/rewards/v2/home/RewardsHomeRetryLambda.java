/*
 * Captures a RewardsHomeState, a retry callback, a dismiss callback and a changed value as a
 * two-argument composable callback. Variant 0 draws retryPanel, and any other value draws
 * retryBanner, both given the same captured values.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardsHomeRetryLambda implements Function2 {
  public final int variant;
  public final RewardsHomeState state;
  public final Function0 onRetry;
  public final Function0 onDismiss;
  public final int changed;

  public RewardsHomeRetryLambda(RewardsHomeState state, Function0 onRetry, Function0 onDismiss, int changed,
      int variant) {
    this.variant = variant;
    this.state = state;
    this.onRetry = onRetry;
    this.onDismiss = onDismiss;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // The changed value handed on is the one captured at construction, so it stays the same across
    // every call on this instance.
    Composer composer = (Composer) p1;
    switch (variant) {
      case 0:
        return RewardsHomeScreenKt.retryPanel(state, onRetry, onDismiss, composer, changed);
      default:
        return RewardsHomeScreenKt.retryBanner(state, onRetry, onDismiss, composer, changed);
    }
  }
}
