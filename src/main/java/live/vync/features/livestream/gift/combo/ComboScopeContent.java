/*
 * Adapts a captured Function2 content block into a three-argument scoped composable call, where
 * the first argument is a layout or animation scope. The variant fixes both the target and the
 * scope type the first argument is cast to, so callers must pair them. Variant 0 is animated lane
 * content with AnimatedVisibilityScope, 1 and 2 are reward row slots with RowScope, and 3 and 4
 * are privacy list items with LazyItemScope.
 */
package live.vync.features.livestream.gift.combo;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.rewards.screens.RewardsRowSlots;
import live.vync.features.settings.screens.AccountPrivacyScreenKt;
import live.vync.features.settings.screens.SettingsScaffoldSlots;

public final class ComboScopeContent implements Function3 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;
  public final Function2 $content;

  public ComboScopeContent(int variant, Function2 content) {
    this.variant = variant;
    this.$content = content;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3) {
    switch (this.variant) {
      case 0:
        return ComboLayerKt.animatedLaneContent(this.$content, (AnimatedVisibilityScope) obj, (Composer) obj2,
            ((Integer) obj3).intValue());
      case 1:
        return RewardsRowSlots.primaryRowContent(this.$content, (RowScope) obj, (Composer) obj2,
            ((Integer) obj3).intValue());
      case 2:
        return RewardsRowSlots.secondaryRowContent(this.$content, (RowScope) obj, (Composer) obj2,
            ((Integer) obj3).intValue());
      case 3:
        return AccountPrivacyScreenKt.privacyListFirstItem(this.$content, (LazyItemScope) obj, (Composer) obj2,
            ((Integer) obj3).intValue());
      case 4:
        return AccountPrivacyScreenKt.privacyListSecondItem(this.$content, (LazyItemScope) obj, (Composer) obj2,
            ((Integer) obj3).intValue());
      // Every other variant value, including negatives and values above 4, lands here and casts
      // the first argument to PaddingValues, so a wrong pairing fails with a ClassCastException.
      default:
        return SettingsScaffoldSlots.contentSlot(this.$content, (PaddingValues) obj, (Composer) obj2,
            ((Integer) obj3).intValue());
    }
  }
}
