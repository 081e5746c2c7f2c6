/*
 * Turns a RewardsChipSection into a three-argument composable callback. Variant 0 draws it as a
 * lazy list item through chipSectionItem, and any other value draws it inside a FlowRowScope
 * through chipSectionFlowRow.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RewardsFlowRowItemLambda implements Function3 {
  public final int variant;
  public final RewardsChipSection section;

  public RewardsFlowRowItemLambda(RewardsChipSection section, int variant) {
    this.variant = variant;
    this.section = section;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    // Here 0 selects the lazy item path, the reverse of the column adapter. The caller's variant
    // must match the scope type it passes as the first argument.
    switch (variant) {
      case 0: {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsSectionContent.chipSectionItem(section, scope, composer, changed);
      }
      default: {
        FlowRowScope scope = (FlowRowScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsSectionContent.chipSectionFlowRow(section, scope, composer, changed);
      }
    }
  }
}
