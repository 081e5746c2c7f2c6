/*
 * Turns a RewardsColumnSection into a three-argument composable callback and picks the drawing by
 * variant. Variant 0 draws the section as ColumnScope content through columnSectionColumn. Any
 * other value draws it as a lazy list item through columnSectionItem.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class RewardsColumnItemLambda implements Function3 {
  public final int variant;
  public final RewardsColumnSection section;

  public RewardsColumnItemLambda(RewardsColumnSection section, int variant) {
    this.variant = variant;
    this.section = section;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    // Arguments arrive untyped. A scope of the wrong kind throws ClassCastException, and a null
    // third argument throws NullPointerException when unboxed.
    switch (variant) {
      case 0: {
        ColumnScope scope = (ColumnScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsSectionContent.columnSectionColumn(section, scope, composer, changed);
      }
      default: {
        LazyItemScope scope = (LazyItemScope) p1;
        Composer composer = (Composer) p2;
        int changed = (Integer) p3;
        return RewardsSectionContent.columnSectionItem(section, scope, composer, changed);
      }
    }
  }
}
