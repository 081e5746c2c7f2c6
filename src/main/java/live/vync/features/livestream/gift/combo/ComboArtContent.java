/*
 * A replayable composable call whose target is chosen by the constructor. The String overload sets
 * variant 1 and calls NotificationAvatar with a user name; the Object overload sets variant 0 and
 * calls ComboGiftArt with arbitrary art. Both overloads store their values in the same fields, so
 * $userName holds the art in variant 0, and $speedDuration$inlined is the boolean for either
 * target.
 */
package live.vync.features.livestream.gift.combo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.features.notifications.components.NotificationAvatarKt;

public final class ComboArtContent implements Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;
  public final Modifier $modifier;
  public final float $size;
  public final Object $userName;
  public final boolean $speedDuration$inlined;
  public final int $$changed;
  public final int $$changed1;

  public ComboArtContent(String userName, boolean speedDurationInlined, float size, Modifier modifier, int changed, int changed1) {
    this.variant = 1;
    this.$userName = userName;
    this.$speedDuration$inlined = speedDurationInlined;
    this.$size = size;
    this.$modifier = modifier;
    this.$$changed = changed;
    this.$$changed1 = changed1;
  }

  /**
   * The parameter order differs from the other constructor (float before boolean), and that order,
   * not the runtime type, picks the overload. A String passed with the size and then the flag
   * therefore lands here as art, under variant 0.
   */
  public ComboArtContent(Object art, float size, boolean speedDurationInlined, Modifier modifier, int changed, int changed1) {
    this.variant = 0;
    this.$userName = art;
    this.$size = size;
    this.$speedDuration$inlined = speedDurationInlined;
    this.$modifier = modifier;
    this.$$changed = changed;
    this.$$changed1 = changed1;
  }

  /**
   * Both paths set the forced bit on $$changed and normalize it, but they pass $$changed1 raw. The
   * Integer argument is only unboxed and never used.
   */
  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.variant) {
      case 0: {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ComboLayerKt.ComboGiftArt_DzVHIIc(this.$userName,
            this.$size,
            this.$speedDuration$inlined,
            this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(
                this.$$changed | 1),
            this.$$changed1);
        return Unit.INSTANCE;
      }
      default: {
        String userName = (String) this.$userName;
        Composer composer2 = (Composer) obj;
        ((Integer) obj2).intValue();
        NotificationAvatarKt.NotificationAvatar_942rkJo(userName, this.$speedDuration$inlined, this.$size,
            this.$modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(
                this.$$changed | 1),
            this.$$changed1);
        return Unit.INSTANCE;
      }
    }
  }
}
