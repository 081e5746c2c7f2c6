/*
 * A replayable composable call that draws combo art in one of two forms. Variant 0 draws
 * bouncingArt and any other value draws staticArt, each with the stored target, size and modifier.
 */
package live.vync.features.livestream.gift.combo;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ComboLayerContent implements
    Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;
  public final int $changed;
  public final Modifier $modifier;
  public final float $size;
  public final Object $target;

  public ComboLayerContent(Object target, float size, Modifier modifier, int changed, int variant) {
    this.variant = variant;
    this.$target = target;
    this.$size = size;
    this.$modifier = modifier;
    this.$changed = changed;
  }

  /**
   * Unlike its sibling content classes, this one passes $changed as stored, with no forced bit and
   * no updateChangedFlags step. The Integer argument is only null-checked.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    int variant = this.variant;
    ((Integer) obj2).getClass();
    Modifier modifier = this.$modifier;
    Object target = this.$target;
    switch (variant) {
      case 0:
        return ComboLayerKt.bouncingArt(target, this.$size, modifier, (Composer) obj, this.$changed);
      default:
        return ComboLayerKt.staticArt(target, this.$size, modifier, (Composer) obj, this.$changed);
    }
  }
}
