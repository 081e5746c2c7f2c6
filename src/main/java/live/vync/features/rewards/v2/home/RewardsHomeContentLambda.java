/*
 * Wraps a three-argument content callback and a captured changed value as a two-argument
 * composable callback. Variant 0 hands both to the rewards home sectionSlot. Any other variant
 * hands them to contentSlot in the verification apply screen, so this class is shared with that
 * screen.
 */
package live.vync.features.rewards.v2.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.verification.screens.VerificationApplyScreenKt;

public final class RewardsHomeContentLambda implements Function2 {
  public final int variant;
  public final Function3 content;
  public final int changed;

  public RewardsHomeContentLambda(int changed, int variant, Function3 content) {
    this.variant = variant;
    this.content = content;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    Composer composer = (Composer) p1;
    switch (variant) {
      case 0:
        return RewardsHomeScreenKt.sectionSlot(content, composer, changed);
      default:
        return VerificationApplyScreenKt.contentSlot(content, composer, changed);
    }
  }
}
