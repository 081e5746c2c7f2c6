/*
 * Captures an EarnItem, an enabled flag and a changed value as a two-argument composable callback.
 * Variant 0 draws earnItemCard, and any other value draws earnItemRow, both given the same
 * captured arguments.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.rewards.model.EarnItem;

public final class RewardsHomeToggleLambda implements Function2 {
  public final int variant;
  public final EarnItem item;
  public final boolean enabled;
  public final int changed;

  public RewardsHomeToggleLambda(EarnItem item, boolean enabled, int changed, int variant) {
    this.variant = variant;
    this.item = item;
    this.enabled = enabled;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Only the composer is taken from the call; the item, flag and changed value come from fields.
    Composer composer = (Composer) p1;
    switch (variant) {
      case 0:
        return RewardsHomeScreenKt.earnItemCard(item, enabled, composer, changed);
      default:
        return RewardsHomeScreenKt.earnItemRow(item, enabled, composer, changed);
    }
  }
}
